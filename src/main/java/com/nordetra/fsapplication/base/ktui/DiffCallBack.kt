/*
 * Compares two lists of home cards so DiffUtil can tell a RecyclerView which rows changed: cards
 * match by the first non-empty identifier on the old card, and matched cards are unchanged when
 * their titles are equal.
 */
package com.nordetra.fsapplication.base.ktui

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class DiffCallBack(mOldDatas: List<HomeCardEntity>, mNewDatas: List<HomeCardEntity>) :
    DiffUtil.Callback() {
    val mOldDatas = mOldDatas
    val mNewDatas = mNewDatas

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // TextUtils.equals counts two null titles as equal.
        return TextUtils.equals(
            mOldDatas[oldItemPosition].title,
            mNewDatas[newItemPosition].title
        )
    }

    /**
     * The identifier is chosen from the old card alone; for example, an empty id with contentid
     * "7" compares the two cards' contentid values.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            !TextUtils.isEmpty(mOldDatas[oldItemPosition].id) -> {
                TextUtils.equals(
                    mOldDatas[oldItemPosition].id,
                    mNewDatas[newItemPosition].id
                )
            }
            !TextUtils.isEmpty(mOldDatas[oldItemPosition].contentid) -> {
                TextUtils.equals(
                    mOldDatas[oldItemPosition].contentid,
                    mNewDatas[newItemPosition].contentid
                )
            }
            !TextUtils.isEmpty(mOldDatas[oldItemPosition].content_id) -> {
                TextUtils.equals(
                    mOldDatas[oldItemPosition].content_id,
                    mNewDatas[newItemPosition].content_id
                )
            }
            else -> {
                // Cards with no identifier never match, so DiffUtil treats them as removed and
                // reinserted.
                false
            }
        }
    }

    override fun getNewListSize(): Int {
        return mNewDatas.size
    }

    override fun getOldListSize(): Int {
        return mOldDatas.size
    }
}
