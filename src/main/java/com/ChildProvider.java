/*
 * Kotlin sequence that can also return a child sequence for an index.
 */
package com;

public
interface ChildProvider extends kotlin.sequences.Sequence
{
	kotlin.sequences.Sequence getChild(int i);
}
