/*
 * Rotates through ad entries' images: index starting at -1 makes the first call return item 0,
 * then wraps after the last.
 */
package com.nordetra.fsapplication.mvp.entity

data class AdvBoxEntity(
    var index:Int = -1,
    var items:ArrayList<AdvEntity>,
){
    fun getNextShowImage():String{
        val next = ++index
        if (next==items.size){
            index = 0
        }
        return items[index].image?:""
    }
}
