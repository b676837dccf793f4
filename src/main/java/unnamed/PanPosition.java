/*
 * Enumerates three pan positions, LEFT, RIGHT and NORMAL, with no extra data or behavior.
 */
package unnamed;

enum PanPosition {LEFT, RIGHT, NORMAL}
