/*
 * Owns three LiveRoomSlot windows built from fixed view IDs in the activity layout and assigns
 * them to room IDs. acquireSlot, findSlot, releaseSlot, releaseAll and countOccupied all work on
 * the shared slots list and are synchronized on the manager, so roomId and occupied change
 * together under one lock. Release clears roomId and then calls setOccupied(false), which makes
 * the window free for acquireSlot again. findSlot matches by roomId alone, whether or not the slot
 * is occupied.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间容器管理器类，管理有限的房间槽位（最多3个）
 * 提供分配和释放房间的功能
 */
public class RoomSlotManager {
    // 槽位列表，代表3个房间窗口
    private List<LiveRoomSlot> slots = new ArrayList<>();
    
    /**
     * 构造函数
     * @param activity 活动实例
     * @param listener 槽位点击监听器
     */
    public RoomSlotManager(Activity activity, LiveRoomSlot.OnSlotClickListener listener) {
        // 从activity获取所有相关视图
        View[] placeholderViews = {
            activity.findViewById(R.id.room_1_play_view_container),
            activity.findViewById(R.id.room_2_play_view_container),
            activity.findViewById(R.id.room_3_play_view_container)
        };
        // Each array lists windows 1 to 3 in the same order, so index i of every array belongs to
        // one window and the slots are built by that index below.
        TXCloudVideoView[] videoViews = {
            activity.findViewById(R.id.room_1_play_view),
            activity.findViewById(R.id.room_2_play_view),
            activity.findViewById(R.id.room_3_play_view)
        };
        ImageView[] coverImageViews = {
            activity.findViewById(R.id.iv_live_room_cover_1),
            activity.findViewById(R.id.iv_live_room_cover_2),
            activity.findViewById(R.id.iv_live_room_cover_3)
        };
        FrameLayout[] overlayLayouts = {
            activity.findViewById(R.id.room_1_overlay_layout),
            activity.findViewById(R.id.room_2_overlay_layout),
            activity.findViewById(R.id.room_3_overlay_layout)
        };
        View[] controlViews = {
            activity.findViewById(R.id.room_1_control_container),
            activity.findViewById(R.id.room_2_control_container),
            activity.findViewById(R.id.room_3_control_container)
        };
        View[] titleBars = {
            activity.findViewById(R.id.room_1_title_bar),
            activity.findViewById(R.id.room_2_title_bar),
            activity.findViewById(R.id.room_3_title_bar)
        };
        View[] toolbars = {
            activity.findViewById(R.id.room_1_toolbar),
            activity.findViewById(R.id.room_2_toolbar),
            activity.findViewById(R.id.room_3_toolbar)
        };
        TextView[] statusTexts = {
            activity.findViewById(R.id.room_1_status_text),
            activity.findViewById(R.id.room_2_status_text),
            activity.findViewById(R.id.room_3_status_text)
        };

        // LiveRoomSlot's constructor calls methods on the video view and the cover image, so those
        // IDs must exist in the activity's layout; findViewById gives null for an absent ID.
        slots.add(new LiveRoomSlot(placeholderViews[0], videoViews[0], coverImageViews[0], overlayLayouts[0], controlViews[0], titleBars[0], toolbars[0], statusTexts[0], listener));
        slots.add(new LiveRoomSlot(placeholderViews[1],videoViews[1], coverImageViews[1], overlayLayouts[1], controlViews[1], titleBars[1], toolbars[1], statusTexts[1], listener));
        slots.add(new LiveRoomSlot(placeholderViews[2], videoViews[2], coverImageViews[2], overlayLayouts[2], controlViews[2], titleBars[2], toolbars[2], statusTexts[2], listener));
    }

    /**
     * 为指定房间分配槽位
     * @param roomId 房间ID
     * @return 分配到的槽位，如果没有可用槽位则返回null
     */
    public synchronized LiveRoomSlot acquireSlot(String roomId) {
        // A null ID gets no slot, because roomId null is what marks a window as unassigned.
        if(roomId == null)
            return null;
        // A room that already has a window gets the same one back, marked occupied again, so
        // acquiring "A" twice still uses one window.
        for(LiveRoomSlot slot : slots) {
            if(slot.roomId != null && slot.roomId.equals(roomId)) {
                slot.setOccupied(true);
                return slot;
            }
        }
        // Otherwise the first free window in list order is taken. For example, with windows 1 and
        // 2 held, room C gets window 3, and a fourth room gets null.
        for (LiveRoomSlot slot : slots) {
            if (!slot.occupied) {
                slot.setOccupied(true);
                slot.roomId = roomId;
                return slot;
            }
        }

        return null;
    }

    /**
     * Counts occupied flags, not assigned room IDs.
     */
    public synchronized int countOccupied() {
        int n = 0;
        for(LiveRoomSlot slot : slots) {
            if(slot.occupied) n++;
        }
        return n;
    }

    /**
     * 根据房间ID查找槽位（不考虑占用状态）
     * @param roomId 房间ID
     * @return 找到的槽位，若不存在则返回null
     */
    public synchronized LiveRoomSlot findSlot(String roomId) {
        if(roomId == null)
            return null;
        for(LiveRoomSlot slot : slots) {
            if(slot.roomId != null && slot.roomId.equals(roomId))
                return slot;
        }
        return null;
    }

    /**
     * 释放房间槽位
     * @param roomId 房间ID
     */
    public synchronized void releaseSlot(String roomId) {
        // A null or unknown ID matches no slot, so nothing changes. Every slot holding the ID is
        // freed, not just the first.
        for(LiveRoomSlot slot : slots) {
            if(slot.roomId != null && slot.roomId.equals(roomId)) {
                slot.roomId = null;
                slot.setOccupied(false);
            }
        }
    }

    /**
     * Frees all three windows, whatever room each one held.
     */
    public synchronized void releaseAll() {
        for(LiveRoomSlot slot : slots) {
            slot.roomId = null;
            slot.setOccupied(false);
        }
    }
}
