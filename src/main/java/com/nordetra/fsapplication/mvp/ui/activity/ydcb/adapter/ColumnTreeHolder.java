/*
 * Draws each node of a category tree built on a tree view library's TreeNode: nodes with
 * subcategories show an expand arrow, and leaves show a checkbox. Checking a leaf walks up to the
 * root, clears the selection on every node below it, reselects the checked node and posts its
 * catid through EventBusManager with tag 109, so one leaf stays selected. toggle swaps the arrow
 * icon between up and down, and toggleSelectionMode syncs the checkbox with the node's state.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.ydcb.CloumnData;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

import me.jessyan.art.integration.EventBusManager;

public class ColumnTreeHolder extends TreeNode.BaseNodeViewHolder<CloumnData> {
    private ImageView arrowView;
    private CheckBox checkBox;
    private TextView nameView;

    final LayoutInflater inflater;
    /**
     * Set by the checkbox listener before selectNodes runs; selectNodes selects it again at the
     * end.
     */
    private TreeNode selectedNode;
    private CloumnData selectedData;

    public ColumnTreeHolder(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

//单选
    private void selectNodes(List<TreeNode> list) {
        // Clears the selection depth first on every node in the list and its descendants. Each
        // recursive call also reselects selectedNode at its end, so that node ends up selected.
        for (TreeNode n : list) {
            tView.selectNode(n, false);
            if (n.getChildren() != null && n.getChildren().size() > 0) {
                selectNodes(n.getChildren());
            }

        }
        tView.selectNode(selectedNode,true);
    }
    @Override
    public void toggle(boolean expand) {
        // Only nodes with children show the arrow, so leaves keep their icon unchanged.
        if (expand) {
            if (arrowView.getVisibility() == View.VISIBLE)
                arrowView.setImageResource(R.mipmap.ic_primary_arrow_light_up);
        } else {
            if (arrowView.getVisibility() == View.VISIBLE)
                arrowView.setImageResource(R.mipmap.ic_primary_arrow_light_down);
        }
    }

    /**
     * The argument is ignored; the box mirrors mNode.isSelected().
     */
    @Override
    public void toggleSelectionMode(boolean selected) {
        checkBox.setChecked(mNode.isSelected());
    }

    @Override
    public View createNodeView(final TreeNode node, final CloumnData value) {
        // The view is inflated without a parent, so its size is set explicitly: the screen width
        // less 24dp, and 54dp high.
        View view = inflater.inflate(R.layout.node_column_tree_item, null, false);


        view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(24), ScreenUtils.dp2px(54)));

        checkBox = (CheckBox) view.findViewById(R.id.check_box);
        nameView = (TextView) view.findViewById(R.id.name);
        arrowView = (ImageView) view.findViewById(R.id.arrow_icon);
        //根据是否有下一级来判断是显示选择框还是箭头
        List<CloumnData> list = value.subcate;
        if (list != null && list.size() > 0) {
            checkBox.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
        }

        // The cast requires the arrow to sit in a LinearLayout, and the padding below uses the
        // arrow's fixed layout width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // Margin and padding grow with node.getLevel(). With node.getLevel() of 2 and an arrow 40px wide, the
        // margin is 40dp, left padding 8px and top and bottom padding 4px each.
        params.leftMargin = ScreenUtils.dp2px(20) * node.getLevel();
        arrowView.setPadding((int) (params.width * 0.1f * node.getLevel()), (int) (params.width * 0.05f * node.getLevel()), 0, (int) (params.width * 0.05f * node.getLevel()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // Unchecking posts nothing and leaves the node's selection as it is.
                if(isChecked){
                    selectedData = value;
                    selectedNode = node;
                    TreeNode root = node;
                    while (root.getParent() != null) {
                        root = root.getParent();
                    }
                    List<TreeNode> nodes = root.getChildren();
                    if(nodes!=null&&nodes.size()>0){
                        selectNodes(nodes);
                    }
                    // catid is sent as a string, with 109 as the event tag.
                    EventBusManager.getInstance().post(value.catid + "", "109");
                }
            }
        });

        // The listener is attached first, so when node.isSelected() is true this call runs it and posts the
        // event.
        checkBox.setChecked(node.isSelected());
        nameView.setText(value.name);

        return view;
    }


}
