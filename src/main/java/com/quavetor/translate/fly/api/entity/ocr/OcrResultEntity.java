/*
 * OCR result as a three-level tree: regions hold lines, lines hold words, and each level keeps its
 * own boundingBox as an unparsed String.
 */
package com.quavetor.translate.fly.api.entity.ocr;

import java.io.Serializable;
import java.util.List;

public class OcrResultEntity implements Serializable {
    public String language;
    /**
     * A double, unlike the string orientation beside it; no code here relates the two.
     */
    public double textAngle;
    public String orientation;
    public List<OcrResultRegion> regions;

    public static class OcrResultRegion implements Serializable {
        public String boundingBox;
        public List<OcrResultRegionsLine> lines;
    }

    public static class OcrResultRegionsLine implements Serializable {
        public String boundingBox;
        public String paragraph;
        public List<OcrResultRegionsLinesWord> words;
    }

    public static class OcrResultRegionsLinesWord implements Serializable {
        public String text;
        public String boundingBox;
    }
}
