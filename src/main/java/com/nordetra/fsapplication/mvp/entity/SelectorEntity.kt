package com.nordetra.fsapplication.mvp.entity

import android.os.Parcel
import android.os.Parcelable
import com.nordetra.fsapplication.widget.CheckAbleImageView

/**
 * One choice of a selector: a share platform or setting (icon id, label, type), a tab (id, title),
 * a playback speed or a video definition (label, mp4 url, selected). Parcelable so tab lists travel
 * in a Bundle.
 */
class SelectorEntity @JvmOverloads constructor(
    var id: Int = 0,
    var text: String? = null,
    var type: String? = null,
    var selected: Boolean = false,
    var mp4: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    /** Shows on a video screen's definition icon whether this definition is the one playing. */
    fun notifyViewStatus(view: CheckAbleImageView?) {
        view ?: return
        view.isChecked = selected
        view.contentDescription = text
    }

    /** The same for the live screens' definition icon. */
    fun notifyViewStatusLive(view: CheckAbleImageView?) = notifyViewStatus(view)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(text)
        dest.writeString(type)
        dest.writeByte(if (selected) 1 else 0)
        dest.writeString(mp4)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectorEntity> = object : Parcelable.Creator<SelectorEntity> {
            override fun createFromParcel(parcel: Parcel): SelectorEntity = SelectorEntity(parcel)

            override fun newArray(size: Int): Array<SelectorEntity?> = arrayOfNulls(size)
        }
    }
}
