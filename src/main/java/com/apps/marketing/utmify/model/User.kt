/*
 * Carries a user's four string identifiers and lets Android pass them between components as a
 * Parcelable.
 */
package com.apps.marketing.utmify.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val uid: String,
    val email: String,
    val deviceId: String,
    val uniqueId: String
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them, and a null string is read back as
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(email)
        parcel.writeString(deviceId)
        parcel.writeString(uniqueId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(parcel)
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
