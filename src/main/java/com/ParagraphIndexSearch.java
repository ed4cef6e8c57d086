/*
 * Locates which paragraph of laid-out Compose text contains a character offset, a line index or a
 * vertical position. All three methods run the same binary search over a ParagraphInfo list that
 * must be ordered and non-overlapping. Each paragraph is treated as a half-open range, with the
 * start or top inclusive and the end or bottom exclusive. A hit returns the paragraph's index. A
 * miss returns -(insertion point + 1), so a negative result marks a miss and still encodes the
 * slot where the value would fall.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class ParagraphIndexSearch {
    public static final int findParagraphIndexByStart(List paragraphInfoList, int offset) {
        Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
        int left = 0;
        int right = paragraphInfoList.size() - 1;
        while (left <= right) {
            // Unsigned shift halves the sum without turning it negative if left + right overflows
            // int.
            int mid = (left + right) >>> 1;
            androidx.compose.ui.text.ParagraphInfo paragraph = (androidx.compose.ui.text.ParagraphInfo) paragraphInfoList.get(mid);
            // Example: paragraphs [0,5), [5,12), [12,20) and offset 5 give mid 1, where start 5 is
            // not above 5 and end 12 is not at or below 5, so index 1 is returned.
            int comparison = paragraph.getStartIndex() > offset ? 1 : paragraph.getEndIndex() <= offset ? -1 : 0;
            if (comparison < 0) {
                left = mid + 1;
            } else if (comparison <= 0) {
                return mid;
            } else {
                right = mid - 1;
            }
        }
        // With the paragraphs above, offset 20 moves left to 3 and returns -4, and an empty list
        // returns -1.
        return -(left + 1);
    }

    public static final int findParagraphIndexByEnd(List paragraphInfoList, int offset) {
        Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
        int left = 0;
        int right = paragraphInfoList.size() - 1;
        while (left <= right) {
            int mid = (left + right) >>> 1;
            androidx.compose.ui.text.ParagraphInfo paragraph = (androidx.compose.ui.text.ParagraphInfo) paragraphInfoList.get(mid);
            // Matches on line indices instead of character offsets, using start-line inclusive and
            // end-line exclusive.
            int comparison = paragraph.getStartLineIndex() > offset ? 1 : paragraph.getEndLineIndex() <= offset ? -1 : 0;
            if (comparison < 0) {
                left = mid + 1;
            } else if (comparison <= 0) {
                return mid;
            } else {
                right = mid - 1;
            }
        }
        return -(left + 1);
    }

    public static final int findParagraphIndexByY(List paragraphInfoList, float y) {
        Intrinsics.checkNotNullParameter(paragraphInfoList, "paragraphInfoList");
        int left = 0;
        int right = paragraphInfoList.size() - 1;
        while (left <= right) {
            int mid = (left + right) >>> 1;
            androidx.compose.ui.text.ParagraphInfo paragraph = (androidx.compose.ui.text.ParagraphInfo) paragraphInfoList.get(mid);
            // Top is inclusive and bottom exclusive, so a y exactly on a shared boundary belongs
            // to the lower paragraph.
            int comparison = paragraph.getTop() > y ? 1 : paragraph.getBottom() <= y ? -1 : 0;
            if (comparison < 0) {
                left = mid + 1;
            } else if (comparison <= 0) {
                return mid;
            } else {
                right = mid - 1;
            }
        }
        return -(left + 1);
    }
}
