/*
 * Shows one article plugin editor page inside a CustomViewpager, shapes its form by the NAME
 * argument, and exposes what the user picked through getTitle, getLink, getName and getChoice.
 * newInstance stores the page position and name as arguments. initView reads them, inflates the
 * layout and registers it with the pager at that position. initData then hides or wires fields for
 * that name and fills them from a saved QuoteItem or CustomItem when the arguments carry one. The
 * title can also come from BallotActivity: viewClick starts it with request code 100, and
 * onActivityResult stores the returned id as the title.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.modle.ydcb.CustomItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.QuoteItem;
import com.nordetra.fsapplication.widget.CustomViewpager;

import me.jessyan.art.mvp.IPresenter;

/**
 * The non-default constructor below is why the ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class ArticlePluginFragment extends BaseFragment {

    /**
     * Page position from the TYPE argument, used only to place the view in the pager; getChoice
     * does not return it.
     */
    private int choice;
    private String name;
    private QuoteItem quoteItem;
    private CustomItem customItem;
    private CustomViewpager viewPager;
    /**
     * Set by the title watcher, a QuoteItem, a CustomItem or a BallotActivity result, or cleared
     * to an empty string by the clear view; in the quote and result cases it holds an id as text.
     */
    private String title;
    private String link;
    /**
     * 0 when choice1 is checked and 1 when choice2 is; it starts at 0 before any check.
     */
    private int choiceIndex;

    @BindView(R.id.titleContent_tv)
    TextView titleContentTv;
    @BindView(R.id.titleName_tv)
    TextView titleNameTv;
    @BindView(R.id.customName_layout)
    View customNmaeLayout;
    @BindView(R.id.link_layout)
    View linkLayout;
    @BindView(R.id.titleName_et)
    EditText titleNameEt;
    @BindView(R.id.link_et)
    EditText linkEt;
    @BindView(R.id.options_layout)
    RadioGroup optionsLayout;
    @BindView(R.id.ballot_layout)
    View ballotLayout;
    @BindView(R.id.choice1)
    RadioButton choice1;
    @BindView(R.id.choice2)
    RadioButton choice2;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.divider)
    View divider;

    public ArticlePluginFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, which leaves
     * viewPager null; initView then falls back to the container if it is a CustomViewpager.
     */
    public ArticlePluginFragment(CustomViewpager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * For example, newInstance(2, name, pager) stores TYPE 2, so initView registers the inflated
     * view with the pager at position 2.
     */
    public static Fragment newInstance(int choice, String name, CustomViewpager viewPager) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", choice);
        bundle.putString("NAME", name);

        Fragment fragment = new ArticlePluginFragment(viewPager);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the bound views, so it must run after they are bound; every branch keys off the name
     * read in initView, and a name matching no branch leaves the layout as inflated.
     */
    @Override
    public void initData() {
        // Five of the six names hide the custom name, link and divider rows. The remaining name
        // instead shows the link row, hides the ballot row and tracks typed text.
        if ("投票".equals(name)) {
            customNmaeLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if ("活动".equals(name)) {
            customNmaeLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if ("按钮".equals(name)) {
            linkLayout.setVisibility(View.VISIBLE);
            ballotLayout.setVisibility(View.GONE);
            // These watchers keep title and link equal to the trimmed field text after every edit,
            // including the setText calls made for a CustomItem below.
            titleNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    title = s.toString().trim();
                }
            });
            linkEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    link = s.toString().trim();
                }
            });
        } else if ("答题".equals(name)) {
            customNmaeLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if ("音频".equals(name)) {
            customNmaeLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if ("问卷".equals(name)) {
            customNmaeLayout.setVisibility(View.GONE);
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Registered before the saved items are applied, so the setChecked calls below reach this
        // listener and set choiceIndex; for a saved place of 1, choice2 is checked and choiceIndex
        // becomes 1.
        optionsLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Tracker.onCheckedChanged(group, checkedId);
                // Any other id leaves choiceIndex unchanged.
                switch (checkedId) {
                    case R.id.choice1:
                        choiceIndex = 0;
                        break;

                    case R.id.choice2:
                        choiceIndex = 1;
                        break;
                }
            }
        });
        // A saved quote shows its title text in place of the title prompt and stores its id as the
        // title; for example, id 42 becomes "42".
        if (quoteItem != null) {
            this.title = quoteItem.id + "";
            titleLayout.setVisibility(View.VISIBLE);
            titleNameTv.setVisibility(View.GONE);
            titleContentTv.setText(quoteItem.title);
            // Place 0 selects the first option; any other place, not just 1, selects the second.
            if (quoteItem.place == 0) {
                choice1.setChecked(true);
            } else {
                choice2.setChecked(true);
            }
        }

        // Runs after the quote block, so when both items are present the custom button text
        // replaces the quote id as the title.
        if (customItem != null) {
            this.title = customItem.custom_btn;
            titleNameEt.setText(title);
            linkEt.setText(customItem.custom_url);
            // Assigned after setText, so getLink returns this untrimmed URL until the user edits
            // the link field.
            this.link = customItem.custom_url;
            if (customItem.place == 0) {
                choice1.setChecked(true);
            } else {
                choice2.setChecked(true);
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments such as those set by newInstance; QUOTEITEM and CUSTOMITEM may be
        // absent, which leaves the items null.
        choice = getArguments().getInt("TYPE");
        name = getArguments().getString("NAME");
        quoteItem = (QuoteItem) getArguments().getSerializable("QUOTEITEM");
        customItem = (CustomItem) getArguments().getSerializable("CUSTOMITEM");

        // Inflated without a parent; the pager receives the view through setViewForPosition.
        View view = inflater.inflate(R.layout.article_plugin_layout, null);
        if (viewPager == null && container instanceof CustomViewpager) {
            viewPager = (CustomViewpager) container;
        }
        viewPager.setViewForPosition(view, choice);
        return view;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // This local title is only displayed; the field receives the id instead.
            String title = data.getStringExtra("title");
            this.title = data.getIntExtra("id", -1) + "";
            titleLayout.setVisibility(View.VISIBLE);
            titleNameTv.setVisibility(View.GONE);
            titleContentTv.setText(title);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the radio index, 0 or 1, not the TYPE position.
     */
    public int getChoice() {
        return choiceIndex;
    }

    @OnClick({R.id.ballot_layout, R.id.clear_oper_view})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_oper_view:
                // Clearing hides the selected title and shows the prompt again; title becomes
                // empty rather than null.
                titleLayout.setVisibility(View.GONE);
                titleNameTv.setVisibility(View.VISIBLE);
                title = "";
                break;

            case R.id.ballot_layout:
                // The picked item comes back through onActivityResult with request code 100.
                BallotActivity.start(this, name, 100);
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
