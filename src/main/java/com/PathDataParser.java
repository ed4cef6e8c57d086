/*
 * Turns one SVG-style path command letter and its flat float arguments into a list of Compose
 * PathNode objects. Lowercase letters build relative nodes and uppercase letters build absolute
 * ones. The arguments are cut into consecutive fixed-size groups, with one node per group, while a
 * close command yields a single Close node whatever the arguments. For a move command, each extra
 * coordinate pair after the first becomes a line segment, and unknown letters raise
 * IllegalArgumentException.
 */
package com;

import androidx.compose.ui.graphics.vector.PathNode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class PathDataParser {
    /**
     * Every branch follows one pattern: for a group size k, it steps through start indexes 0, k,
     * 2k and so on, up to args.length - k inclusive, copies the k values at each index, and builds
     * one node. Values beyond the last full group are ignored, and fewer than k values, including
     * an empty array, give an empty list.
     */
    public static final List parseSegments(char c, float[] args) {
        Iterable iterable;
        Collection arrayList;
        Iterator it;
        int index;
        float[] parameters;
        PathNode segment;
        List result;
        // A null args array fails here with the parameter name, before the letter is examined,
        // even for close commands that never read the array.
        Intrinsics.checkNotNullParameter(args, "args");
        // 'z' and 'Z' skip every branch and reach the single Close result at the end; any other
        // letter must match one of the branches below.
        if (!((c == 'z') || (c == 'Z'))) {
            if (c == 'm') {
                // Pairs: with five arguments the range is 0..3 step 2, giving indexes 0 and 2, so
                // two nodes are built and the fifth value is dropped.
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    // copyOfRange returns a new two-element array for this pair, so node
                    // construction only sees the current group.
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.RelativeMoveTo(parameters[0], parameters[1]);
                    // A RelativeMoveTo is not a MoveTo, so the first test is false, and the else
                    // branch turns every pair after the first into a RelativeLineTo. For example,
                    // args {1,2,3,4} give RelativeMoveTo(1,2) and then RelativeLineTo(3,4).
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if (index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'M') {
                // Absolute move uses the same pairing as 'm' and builds a MoveTo for the pair at
                // index 0.
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.MoveTo(parameters[0], parameters[1]);
                    // Every pair after the first becomes an absolute LineTo, so {0,0,10,0,10,10}
                    // yields MoveTo(0,0), LineTo(10,0), LineTo(10,10). The else-if branch is
                    // reached only at index 0, where its index test is false, so the first MoveTo
                    // is kept.
                    if (index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'l') {
                // Relative line pairs: each pair gives one RelativeLineTo, the first one included.
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    // The node built here is a RelativeLineTo, so neither conversion applies and
                    // it is added as built. The same holds in each branch below, where the built
                    // node is not a move.
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'L') {
                // Absolute line pairs: {5,5,6,6} gives LineTo(5,5) and then LineTo(6,6).
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'h') {
                // Single values: the range 0..length-1 with step 1 visits every index, so {3,4}
                // gives RelativeHorizontalTo(3) and RelativeHorizontalTo(4).
                iterable = RangesKt.step(new IntRange(0, args.length - 1), 1);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    // The copied slice holds exactly one value, and only parameters[0] is read
                    // when the node is built.
                    parameters = ArraysKt.copyOfRange(args, index, index + 1);
                    segment = new PathNode.RelativeHorizontalTo(parameters[0]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'H') {
                // Absolute horizontal lines, one HorizontalTo per argument, read singly as for
                // 'h'.
                iterable = RangesKt.step(new IntRange(0, args.length - 1), 1);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 1);
                    segment = new PathNode.HorizontalTo(parameters[0]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'v') {
                // Relative vertical lines, one RelativeVerticalTo per argument.
                iterable = RangesKt.step(new IntRange(0, args.length - 1), 1);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 1);
                    segment = new PathNode.RelativeVerticalTo(parameters[0]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'V') {
                // Absolute vertical lines, one VerticalTo per argument.
                iterable = RangesKt.step(new IntRange(0, args.length - 1), 1);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 1);
                    segment = new PathNode.VerticalTo(parameters[0]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'c') {
                // Cubic curves take six values per node. With 13 arguments the range is 0..7 step
                // 6, giving indexes 0 and 6, so 12 values form two RelativeCurveTo nodes and the
                // last value is ignored.
                iterable = RangesKt.step(new IntRange(0, args.length - 6), 6);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 6);
                    // Values pass through in argument order: the first control point, the second
                    // control point, then the end point, each as an x,y pair.
                    segment = new PathNode.RelativeCurveTo(parameters[0], parameters[1], parameters[2], parameters[3], parameters[4], parameters[5]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'C') {
                // Absolute cubic curves, grouped by six exactly as for 'c'.
                iterable = RangesKt.step(new IntRange(0, args.length - 6), 6);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 6);
                    segment = new PathNode.CurveTo(parameters[0], parameters[1], parameters[2], parameters[3], parameters[4], parameters[5]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 's') {
                // Smooth cubic curves take four values per node. With 8 arguments the range is
                // 0..4 step 4, giving indexes 0 and 4.
                iterable = RangesKt.step(new IntRange(0, args.length - 4), 4);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 4);
                    // Only the second control point and the end point are supplied; the reflective
                    // node type implies the first control point.
                    segment = new PathNode.RelativeReflectiveCurveTo(parameters[0], parameters[1], parameters[2], parameters[3]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'S') {
                // Absolute smooth cubic curves, four values each as for 's'.
                iterable = RangesKt.step(new IntRange(0, args.length - 4), 4);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 4);
                    segment = new PathNode.ReflectiveCurveTo(parameters[0], parameters[1], parameters[2], parameters[3]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'q') {
                // Quadratic curves also take four values per node, a control point and then an end
                // point, so {1,2,3,4,5} gives one RelativeQuadTo and drops the fifth value.
                iterable = RangesKt.step(new IntRange(0, args.length - 4), 4);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 4);
                    segment = new PathNode.RelativeQuadTo(parameters[0], parameters[1], parameters[2], parameters[3]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'Q') {
                // Absolute quadratic curves, grouped by four as for 'q'.
                iterable = RangesKt.step(new IntRange(0, args.length - 4), 4);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 4);
                    segment = new PathNode.QuadTo(parameters[0], parameters[1], parameters[2], parameters[3]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 't') {
                // Smooth quadratic curves need only an end point, so values are read in pairs like
                // the line commands.
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.RelativeReflectiveQuadTo(parameters[0], parameters[1]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'T') {
                // Absolute smooth quadratic curves, one ReflectiveQuadTo per pair.
                iterable = RangesKt.step(new IntRange(0, args.length - 2), 2);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 2);
                    segment = new PathNode.ReflectiveQuadTo(parameters[0], parameters[1]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'a') {
                // Arcs take seven values per node: two radii, a rotation, two flags and an end
                // point. With 14 arguments the range is 0..7 step 7, giving indexes 0 and 7.
                iterable = RangesKt.step(new IntRange(0, args.length - 7), 7);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 7);
                    // The flags at positions 3 and 4 are true whenever Float.compare finds the
                    // value different from 0.0f. So 1.0 and 2.5 give true and 0.0 gives false,
                    // while -0.0 and NaN also give true because compare orders them apart from
                    // 0.0.
                    segment = new PathNode.RelativeArcTo(parameters[0], parameters[1], parameters[2], Float.compare(parameters[3], 0.0f) != 0, Float.compare(parameters[4], 0.0f) != 0, parameters[5], parameters[6]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else if (c == 'A') {
                // Absolute arcs, seven values each as for 'a'.
                iterable = RangesKt.step(new IntRange(0, args.length - 7), 7);
                arrayList = new ArrayList(IterableUtilsKt.sizeOrDefault(iterable, 10));
                it = iterable.iterator();
                while (it.hasNext()) {
                    index = ((IntIterator) it).nextInt();
                    parameters = ArraysKt.copyOfRange(args, index, index + 7);
                    // Flag conversion matches the relative arc, so only positive zero reads as
                    // false.
                    segment = new PathNode.ArcTo(parameters[0], parameters[1], parameters[2], Float.compare(parameters[3], 0.0f) != 0, Float.compare(parameters[4], 0.0f) != 0, parameters[5], parameters[6]);
                    if ((segment instanceof PathNode.MoveTo) && index > 0) {
                        segment = new PathNode.LineTo(parameters[0], parameters[1]);
                    } else if ((segment instanceof PathNode.RelativeMoveTo) && index > 0) {
                        segment = new PathNode.RelativeLineTo(parameters[0], parameters[1]);
                    }
                    arrayList.add(segment);
                }
            } else {
                // Any other letter, including digits or whitespace, stops parsing with the letter
                // in the message; for example, 'X' gives "Unknown command for: X".
                throw new IllegalArgumentException("Unknown command for: " + c);
            }
            // The list comes back in argument order, with one node per full group.
            return (List) arrayList;
        }
        // Close carries no coordinates, so for 'z' or 'Z' any values in args are discarded.
        result = CollectionsKt.listOf(PathNode.Close.INSTANCE);
        return result;
    }
}
