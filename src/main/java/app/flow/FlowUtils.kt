/*
 * Derives StateFlows from other StateFlows, keeping them updated by coroutines launched in the
 * caller's scope, and offers a launch-and-collect shortcut. Each derived flow is seeded
 * synchronously from the source's current value, so its value can be read at once. Later updates
 * stop when the scope is cancelled. mapToState exposes mapToMutable's result read-only.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal inline fun <A, B, R> combine(
    flow1: StateFlow<A>,
    flow2: StateFlow<B>,
    scope: CoroutineScope,
    crossinline transform: (A, B) -> R
): StateFlow<R> {
    // The eager start and an initial value built from both current values mean that transform runs
    // at creation and again on the first combined emission.
    return combine(flow1, flow2) { value1, value2 ->
        transform(
            value1,
            value2
        )
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = transform(flow1.value, flow2.value)
    )
}

internal inline fun <T, K> StateFlow<T>.flatMapToState(
    scope: CoroutineScope,
    crossinline extraction: (T) -> StateFlow<K>
): StateFlow<K> {
    val state = MutableStateFlow(extraction(value).value)

    scope.launch {
        var job: Job? = null
        collect { currentState ->
            // Only the flow extracted from the latest value keeps feeding the state
            job?.cancel()
            // Inner jobs are siblings in scope rather than children of the outer collector, so
            // each one must be cancelled explicitly when the source emits again.
            job = scope.launch {
                extraction(currentState).collect { newValue -> state.value = newValue }
            }
        }
    }

    return state
}


internal inline fun <T, K> StateFlow<T>.mapToMutable(
    scope: CoroutineScope,
    crossinline conversion: (T) -> K
): MutableStateFlow<K> {
    // Direct writes to the returned flow last only until the source's next emission overwrites
    // them.
    val state = MutableStateFlow(conversion(value))

    scope.launch {
        collect { currentState ->
            state.value = conversion(currentState)
        }
    }

    return state
}

internal inline fun <T, K> StateFlow<T>.mapToState(
    scope: CoroutineScope,
    crossinline conversion: (T) -> K
): StateFlow<K> {
    val state = mapToMutable(scope, conversion)

    return state.asStateFlow()
}

internal inline fun <T> Flow<T>.collectIn(
    scope: CoroutineScope,
    crossinline collect: suspend (value: T) -> Unit
): Job {
    return scope.launch {
        this@collectIn.collect { state ->
            collect(state)
        }
    }
}
