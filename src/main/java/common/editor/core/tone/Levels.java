package common.editor.core.tone;

/**
 * Tone levels: input black and white points, gamma, output black and white points.
 */
public class Levels {
    public float inBlack = 0, inWhite = 1, gamma = 1, outBlack = 0, outWhite = 1;
}
