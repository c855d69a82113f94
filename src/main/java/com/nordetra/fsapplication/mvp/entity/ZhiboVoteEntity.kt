/*
 * A vote model holds either a two-sided PK vote in a and b or a list of multiple-choice options in
 * multiple. It can recompute its total from the options' vote counts and travels between Android
 * components as a Parcelable. The Parcel constructor reads the fields back in the exact order
 * writeToParcel writes them.
 */
package com.nordetra.fsapplication.mvp.entity

import android.os.Parcel
import android.os.Parcelable
import com.nordetra.fsapplication.mvp.isNotEmpty

data class ZhiboVoteEntity(var contentid: String? = null,
                           var id: String? = null,
                           var title: String? = null,
                           var total: Int = 0,
                           var type: String? = null,
                           var a: Vote? = null,
                           var b: Vote? = null,
                           var multiple: List<Vote>? = null,
                           var do_text: String? = null) : Parcelable {
    /**
     * The reads must match the write order in writeToParcel one for one. Swapping two lines would
     * shift every later value into the wrong field or type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readParcelable(Vote::class.java.classLoader),
            parcel.readParcelable(Vote::class.java.classLoader),
            parcel.createTypedArrayList(Vote.CREATOR),
            parcel.readString()) {
    }

    /**
     * This is true when both PK sides are set, or when the multiple-choice list has entries.
     */
    fun hasData():Boolean{
        return this.isPk || multiple.isNotEmpty()
    }

    val isPk: Boolean get() {
        return a != null && b != null
    }

    /**
     * The PK case wins whenever a and b are both set, and then multiple is ignored. For example,
     * a.votes 3 and b.votes 5 give a total of 8.
     */
    fun reSumTotal(){
        if(isPk){
            var num = 0
            a?.run { num+=votes }
            b?.run { num+=votes }
            total = num
        }else{
            // The total is reset before summing so that repeated calls do not add the counts on
            // top of the old total. A null multiple list leaves the total at 0.
            total = 0
            multiple?.forEach {
                total += it.votes
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentid)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(total)
        parcel.writeString(type)
        parcel.writeParcelable(a, flags)
        parcel.writeParcelable(b, flags)
        // For a null list, writeTypedList writes a marker, so createTypedArrayList reads it back
        // as null.
        parcel.writeTypedList(multiple)
        parcel.writeString(do_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZhiboVoteEntity> {
        override fun createFromParcel(parcel: Parcel): ZhiboVoteEntity {
            return ZhiboVoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<ZhiboVoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each Vote is one option or side. ratio is a fraction of the total, and votes is a raw count.
     */
    data class Vote(
            var mul_id:String? = null,
            var ratio:Float = 0f,
            var image:String? = null,
            var name:String? = null,
            var votes:Int = 0,
            var is_vote:Int? = 0,
            var showTitle:String? = null
    ):Parcelable{

        // showTitle is not parceled and comes back as null
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as? Int) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mul_id)
            parcel.writeFloat(ratio)
            parcel.writeString(image)
            parcel.writeString(name)
            parcel.writeInt(votes)
            // writeValue keeps a null is_vote distinct from 0. The matching readValue uses a safe
            // cast to turn it back into an Int.
            parcel.writeValue(is_vote)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Vote> {
            override fun createFromParcel(parcel: Parcel): Vote {
                return Vote(parcel)
            }

            override fun newArray(size: Int): Array<Vote?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This scales the fractional ratio to a percentage, so 0.25 becomes 25.
         */
        val ratioInPercent:Float
            get() = ratio * 100
    }
}
