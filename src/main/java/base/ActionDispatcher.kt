package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The view models' MVI base. Actions go in through [dispatch] and are reduced one at a time into
 * [state]; one-shot effects (mostly navigation) come out of [effects], each delivered once.
 */
abstract class ActionDispatcher<State, Action, Effect> : ViewModel() {
    abstract val state: MutableStateFlow<State>

    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    private val mutex = Mutex()

    protected abstract suspend fun reduce(action: Action, state: State): State

    fun dispatch(action: Action) {
        viewModelScope.launch {
            mutex.withLock { state.value = reduce(action, state.value) }
        }
    }

    protected fun navigate(effect: Effect) {
        effectChannel.trySend(effect)
    }
}
