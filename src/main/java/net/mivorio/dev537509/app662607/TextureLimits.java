/*
 * Shared static slots that stay 0 until MaxTextureSizeLinearLayout draws on a hardware canvas.
 */
package net.mivorio.dev537509.app662607;

/**
 * The largest bitmap that the hardware canvas can draw, as MaxTextureSizeLinearLayout records it.
 */
public final class TextureLimits {
    public static int maxWidth;
    public static int maxHeight;
}
