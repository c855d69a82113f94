/*
 * Keeps three voice seats built from fixed view IDs and assigns them to user IDs in the same way
 * RoomSlotManager assigns windows to rooms. Every method is synchronized on the manager and works
 * on the seats list. A seat counts as free when its occupied flag is false, and as a user's seat
 * when its userId matches. Freeing a seat clears userId before setOccupied(false), which also
 * resets the avatar picture.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

public class SeatManager {
    private List<SeatSlot> seats = new ArrayList<>();

    public SeatManager(Activity activity, LiveRoomSlot.OnSlotClickListener listener) {
        // The arrays list seats 1 to 3 in the same order; index i of each array belongs to one
        // seat.
        LinearLayout[] rootLayouts = {
                activity.findViewById(R.id.ll_seat_1),
                activity.findViewById(R.id.ll_seat_2),
                activity.findViewById(R.id.ll_seat_3),
        };

        ImageView[] micIcons = {
                activity.findViewById(R.id.iv_seat_1_mic),
                activity.findViewById(R.id.iv_seat_2_mic),
                activity.findViewById(R.id.iv_seat_3_mic),
        };

        ImageView[] avatarImages = {
                activity.findViewById(R.id.iv_seat_1_avatar),
                activity.findViewById(R.id.iv_seat_2_avatar),
                activity.findViewById(R.id.iv_seat_3_avatar),
        };
        TextView[] nameViews = {
                activity.findViewById(R.id.iv_seat_1_name),
                activity.findViewById(R.id.iv_seat_2_name),
                activity.findViewById(R.id.iv_seat_3_name),
        };

        // List order is fill order: acquireSeat fills seat 1 first, then seats 2 and 3.
        seats.add(new SeatSlot(rootLayouts[0], avatarImages[0], micIcons[0], nameViews[0], listener));
        seats.add(new SeatSlot(rootLayouts[1], avatarImages[1], micIcons[1], nameViews[1], listener));
        seats.add(new SeatSlot(rootLayouts[2], avatarImages[2], micIcons[2], nameViews[2], listener));
    }

    /**
     * A seat that already holds userId is returned first; otherwise the first free seat in list
     * order is returned. A newly taken seat gets userId; a null ID gets nothing, and null is returned
     * when all seats are taken by others.
     */
    public synchronized SeatSlot acquireSeat(String userId) {
        if(userId == null)
            return null;
        // findSeat takes the same lock again, which Java monitors allow for the thread already
        // holding it.
        SeatSlot own = findSeat(userId);
        if (own != null) {
            own.setOccupied(true);
            return own;
        }
        // For example, with seat 1 held by u1 and seat 2 free, acquireSeat("u2") marks seat 2
        // occupied and gives it userId u2.
        for (SeatSlot seat : seats) {
            if (!seat.occupied) {
                seat.setOccupied(true);
                seat.userId = userId;
                return seat;
            } else if (seat.userId != null && seat.userId.equals(userId)) {
                seat.setOccupied(true);
                return seat;
            }
        }
        return null;
    }

    /**
     * Returns seat 1 whether or not it is occupied; the constructor always adds three seats, so
     * index 0 exists.
     */
    public synchronized SeatSlot getFirstSeat()
    {
        return seats.get(0);
    }

    /**
     * Counts occupied flags, not assigned user IDs.
     */
    public synchronized int countOccupied() {
        int n = 0;
        for(SeatSlot slot : seats) {
            if(slot.occupied) n++;
        }
        return n;
    }

    public synchronized SeatSlot findSeat(String userId) {
        if(userId == null)
            return null;
        for(SeatSlot slot : seats) {
            if(slot.userId != null && slot.userId.equals(userId))
                return slot;
        }
        return null;
    }

    /**
     * A null or unknown ID matches nothing. Each seat holding the ID is freed.
     */
    public synchronized void releaseSeat(String userId) {
        for(SeatSlot slot : seats) {
            if(slot.userId != null && slot.userId.equals(userId)) {
                slot.userId = null;
                slot.setOccupied(false);
            }
        }
    }

    /**
     * Frees all seats and resets their avatars through setOccupied(false).
     */
    public synchronized void releaseAll() {
        for(SeatSlot slot : seats) {
            slot.userId = null;
            slot.setOccupied(false);
        }
    }
}
