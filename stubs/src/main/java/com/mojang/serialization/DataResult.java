// Stand-in for Mojang's DataFixerUpper DataResult: a result that is there or is not.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(Optional<R> result) {
}
