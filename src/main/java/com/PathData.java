package com;

/**
 * Path data added by PathCommands.addPath; callers use it only as a type.
 */
public interface PathData {
}
