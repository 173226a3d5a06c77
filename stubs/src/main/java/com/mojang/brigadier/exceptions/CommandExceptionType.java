// Stand-in for brigadier's CommandExceptionType, not the real one.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
