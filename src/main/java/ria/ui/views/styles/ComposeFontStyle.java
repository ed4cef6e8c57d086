/*
 * Enumerates the text styles: four regular paragraph sizes, one medium paragraph and four headers.
 */
package ria.ui.views.styles;

public enum ComposeFontStyle {
    Paragraph1Reg,
    Paragraph2Reg,
    Paragraph3Reg,
    Paragraph4Reg,
    Paragraph1Med,

    Header1,
    Header2,
    Header3,
    Header4,
    ;

    /**
     * Returns a fresh array on each call, in declaration order.
     */
    public static ComposeFontStyle[] allStyles() {
        return new ComposeFontStyle[]{
                Paragraph1Reg, Paragraph2Reg, Paragraph3Reg, Paragraph4Reg, Paragraph1Med,
                Header1, Header2, Header3, Header4
        };
    }
}
