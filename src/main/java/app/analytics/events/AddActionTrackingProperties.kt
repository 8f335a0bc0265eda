/*
 * Maps a PageEvent to an action name and a position string, and writes both into an event
 * parameter map. Eight events are recognised, at positions "1" through "8".
 */
package app.analytics.events

import grid.GridEvent.PageEvent

/**
 * The action is fixed at construction, so every call on one instance writes the same pair.
 */
class AddActionTrackingProperties(private val action: PageEvent) :  (MutableMap<String, Any?>) -> Unit {
    override fun invoke(eventParameters: MutableMap<String, Any?>) {
        // The branches are equality tests tried in order. The first match writes both keys and
        // replaces any earlier values. For example, MovePage sets action_name to "voice changer"
        // and action_position to "2". Any other event leaves the map unchanged.
        if(action == PageEvent.AddPage) {
            eventParameters["action_name"] = "hear myself"
            eventParameters["action_position"] = "1"
        }
        else if(action == PageEvent.MovePage) {
            eventParameters["action_name"] = "voice changer"
            eventParameters["action_position"] = "2"
        }
        else if(action == PageEvent.ReorderPage) {
            eventParameters["action_name"] = "mute for me"
            eventParameters["action_position"] = "3"
        }
        else if(action == PageEvent.HidePage) {
            eventParameters["action_name"] = "random voice"
            eventParameters["action_position"] = "4"
        }
        else if(action == PageEvent.ShowPage) {
            eventParameters["action_name"] = "stop all sounds"
            eventParameters["action_position"] = "5"
        }
        else if(action == PageEvent.RenamePage) {
            eventParameters["action_name"] = "mute microphone"
            eventParameters["action_position"] = "6"
        }
        else if(action == PageEvent.SelectPage) {
            eventParameters["action_name"] = "mute background effects"
            eventParameters["action_position"] = "7"
        }
        else if(action == PageEvent.DeletePage) {
            eventParameters["action_name"] = "censor beep"
            eventParameters["action_position"] = "8"
        }
    }
}
