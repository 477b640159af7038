package com.apps.marketing.utmify.ui.util

/**
 * Outcome of a repository call: the value, or the message to show.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
