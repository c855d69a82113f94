package com.nordetra.fsapplication.ydzb.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;

import java.util.List;

/**
 * Lists members the host can link with. A row's link button either reports the member's current
 * link status or starts an invite, and it always closes the dialog.
 */
public class LinkMemberAdapter extends BaseAdapter {

    private List<TCSimpleUserInfo> members;
    private LinkMemberDialog dialog;
    private LinkMemberDialog.MemberSelectListener listener;
    private boolean hideLinkButton;

    public LinkMemberAdapter(LinkMemberDialog dialog, boolean hideLinkButton, LinkMemberDialog.MemberSelectListener listener) {
        this.dialog = dialog;
        this.listener = listener;
        this.hideLinkButton = hideLinkButton;
    }

    /**
     * Takes the caller's list by reference and redraws. Null shows an empty list.
     */
    public void setData(List<TCSimpleUserInfo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members == null ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.member_item, parent, false);
            holder = new MemberViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        // isLast is true only for the row at getCount() - 1.
        holder.bindItem(members.get(position), hideLinkButton, position == (getCount() - 1));

        return convertView;
    }

    private class MemberViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView linkButton;
        private View dividerView;
        private View bottomDivider;

        public MemberViewHolder(View convertView) {
            avatarView = convertView.findViewById(R.id.ivAvatar);
            nameView = convertView.findViewById(R.id.tvName);
            linkButton = convertView.findViewById(R.id.tvLinkMember);
            dividerView = convertView.findViewById(R.id.vSplitePoint);
            bottomDivider = convertView.findViewById(R.id.v_bottom_divider);
        }

        public void bindItem(TCSimpleUserInfo member, boolean hideLinkButton, boolean isLast) {

            Context context = avatarView.getContext();
            Activity activity = ContextUtils.getActivity(context);

            // With no avatar URL, the local portrait is loaded with the same circle crop, so both
            // cases look alike.
            if (!TextUtils.isEmpty(member.avatar)) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.portrait)
                        .error(R.drawable.portrait)
                        .transform(new CircleCrop());
                // Loading is skipped while the hosting activity is finishing. If no activity is
                // found for the context, loading still goes ahead.
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context)
                            .load(member.avatar)
                            .apply(requestOptions)
                            .into(avatarView);
                }
            } else {
                if (activity == null || !activity.isFinishing()) {
                    Glide.with(context)
                            .load(R.drawable.portrait)
                            .apply(new RequestOptions().transform(new CircleCrop()))
                            .into(avatarView);
                }
            }

            if (!TextUtils.isEmpty(member.nickname)) {
                nameView.setText(member.nickname);
            } else {
                // Falls back to userid when the nickname is null or empty. The linking hint below
                // does the same.
                nameView.setText(member.userid);
            }

            linkButton.setOnClickListener(v -> {
                com.bytedance.applog.tracker.a.onClick(v);
                Log.i("hdzb_link", "select item:  " + member.userid);
                // Waiting or linking members only get a hint. Any other status is set to waiting
                // before the listener runs, so a second tap shows the waiting hint.
                if (member.linkStatus == TCSimpleUserInfo.LINK_STATUS_WAIT_LINK) {
                    me.jessyan.art.utils.ArtUtils.makeText(v.getContext(), "连麦请求已发送，正在等待对方同意。");
                } else if (member.linkStatus == TCSimpleUserInfo.LINK_STATUS_LINKING) {
                    String name;
                    if (!TextUtils.isEmpty(member.nickname)) {
                        name = member.nickname;
                    } else {
                        name = member.userid;
                    }
                    me.jessyan.art.utils.ArtUtils.makeText(v.getContext(), "“ " + name + " ”正在与你连麦中。");
                } else {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_WAIT_LINK;
                    listener.onMemberSelected(member);
                }

                // Runs for every status, including the hint-only ones.
                dialog.dismiss();
            });

            // The flag only hides the bottom divider. It applies to the whole adapter, so recycled
            // rows stay consistent.
            if (hideLinkButton) {
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

}
