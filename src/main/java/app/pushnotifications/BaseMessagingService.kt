package app.pushnotifications

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The messaging service's base: the app's component fills the service's fields before its onCreate
 * uses them.
 */
abstract class BaseMessagingService : FirebaseMessagingService()
