/*
 * Names advert placements; CONTENT is the only one, and it is passed to AdBannerLoader.loadBanner.
 */
package net.mivorio.dev537509.app662607;

/**
 * Where an advert is placed.
 */
public final class AdConfig {
    public enum Placement {
        CONTENT
    }
}
