/*
 * The kinds of icon, from playback and sizing controls to window actions.
 */
package unnamed;

public enum IconType {
    PLAY,
    PAUSE,
    TEXT,
    PLUS,
    MINUS,
    COMPACT_MODE,
    CLOSE,
    MINIMIZE,
    MAXIMIZE,
    REMOVE_TITLEBAR,
    ADD_TITLEBAR,
    RESIZE,
    TWEAK;
}
