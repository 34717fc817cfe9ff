/*
 * Names playback states; broadcasts carry a state by its name() string, as ComponentsTest does
 * with Paused.
 */
package net.mivorio.dev537509.app662607;

/**
 * The audio service's playback states, as its broadcasts name them.
 */
public final class AudioPlayback {
    public enum State {
        Paused
    }
}
