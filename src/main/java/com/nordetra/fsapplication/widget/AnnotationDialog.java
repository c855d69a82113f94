/*
 * Bottom-sheet dialog offering actions on one content item: review, publish, send for review, take
 * offline, delete, edit or quote. create builds it with its theme. setContent then stores the item
 * id and, for type 1 or type 2, sets icons and attaches the click listeners. Most actions first
 * show a confirmation through one shared AlertDialog.Builder and then send a request to the lazily
 * created presenter, with a Message addressed to this view. Results come back through
 * handleMessage, which shows a toast or posts an event and then closes the dialog. The other
 * buttons launch activities directly.
 */
package com.nordetra.fsapplication.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.MessageEvent;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatAtlasActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreatVideoCollectionActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.CreateAtricleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.QuoteActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.ReviewAnnotationActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class AnnotationDialog extends Dialog implements IView {
  /**
   * Kept for launching activities, showing toasts and building the presenter.
   */
  private Context context;
  
  ImageView coverView;
  
  ImageView typeIconView;
  
  ImageView statusIconView;
  
  ImageView actionIconView;
  
  TextView titleView;
  
  TextView typeTextView;
  
  TextView statusTextView;
  
  TextView actionTextView;
  
  View quoteButton;
  
  View approveButton;
  
  View rejectButton;
  
  View deleteButton;
  
  /**
   * Created lazily by getPresenter.
   */
  YDCBPresenter presenter;
  
  private long contentId;
  
  /**
   * One builder is shared by every confirmation; each click overwrites its message and buttons and
   * shows a new dialog from it.
   */
  private AlertDialog.Builder dialogBuilder;
  
  /**
   * Remembers whether the last reviewDraft call approved, so handleMessage can pick the result
   * toast.
   */
  private boolean approved;
  
  /**
   * Chooses which editor the reject button opens in the type 2 layout. It stays 0 unless
   * setContentType is called, which leads to the toast branch.
   */
  private int contentType;
  
  /**
   * Private; instances come from create, which applies the bottom sheet theme. Inflates the
   * layout, looks up each view once and wires only the cancel button; the other buttons get their
   * listeners from setContent.
   */
  private AnnotationDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
    View contentView = getLayoutInflater().inflate(R.layout.annotation_bottom_sheet, null);
    this.coverView = (ImageView)contentView.findViewById(R.id.cover_view);
    this.typeIconView = (ImageView)contentView.findViewById(R.id.type_icon_view);
    this.statusIconView = (ImageView)contentView.findViewById(R.id.status_icon_view);
    this.actionIconView = (ImageView)contentView.findViewById(R.id.action_icon_view);
    this.titleView = (TextView)contentView.findViewById(R.id.title_view);
    this.typeTextView = (TextView)contentView.findViewById(R.id.type_text_view);
    this.statusTextView = (TextView)contentView.findViewById(R.id.status_text_view);
    this.actionTextView = (TextView)contentView.findViewById(R.id.action_text_view);
    this.quoteButton = contentView.findViewById(R.id.quote_button);
    this.approveButton = contentView.findViewById(R.id.approve_button);
    this.rejectButton = contentView.findViewById(R.id.reject_button);
    this.deleteButton = contentView.findViewById(R.id.delete_button);
    View cancelButton = contentView.findViewById(R.id.cancel_button);
    cancelButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Tracker.onClick(v);
            AnnotationDialog.this.dismiss();
          }
        });
    setContentView(contentView);
    // Built on the same context as the dialog, so confirmations use that context too.
    this.dialogBuilder = new AlertDialog.Builder(this.context);
  }
  
  public static AnnotationDialog create(Context context) {
    return new AnnotationDialog(context, R.style.BottomSheetDialog);
  }
  
  /**
   * Listeners for the type 1 layout. Delete opens the review screen; reject and approve ask for
   * confirmation and then call reviewDraft with false or true.
   */
  private void bindActions() {
    this.deleteButton.setOnClickListener(v -> {
          Tracker.onClick(v);
          ReviewAnnotationActivity.launch(this.context, this.contentId);
        });
    this.rejectButton.setOnClickListener(v -> {
          Tracker.onClick(v);
          // showConfirm must run first: it sets the message and the cancel button, and then the
          // positive button is replaced so it acts on this choice before show.
          showConfirm("");
          this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                Tracker.onClick(dialogInterface, which);
                reviewDraft(false, this.contentId);
              });
          this.dialogBuilder.show();
        });
    this.approveButton.setOnClickListener(v -> {
          Tracker.onClick(v);
          showConfirm("确认要通过此内容？");
          this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                Tracker.onClick(dialogInterface, which);
                reviewDraft(true, this.contentId);
              });
          this.dialogBuilder.show();
        });
  }
  
  /**
   * Listeners for the type 2 layout. The approve button depends on status: 1, 4 and 5 publish, 2
   * sends for review and 6 takes offline, each after confirmation; 3 opens the review screen and
   * closes this dialog; other values do nothing. status is captured when this method runs, so
   * setContent must be called again when it changes.
   */
  private void bindStatusActions(final int status) {
    this.approveButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Tracker.onClick(v);
            switch (status) {
              case 1:
              case 4:
              case 5:
                AnnotationDialog.this.showConfirm("确定要发布吗？");
                AnnotationDialog.this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                      Tracker.onClick(dialogInterface, which);
                      AnnotationDialog.this.publishContent2(AnnotationDialog.this.contentId);
                    });
                AnnotationDialog.this.dialogBuilder.show();
                break;
              case 2:
                AnnotationDialog.this.showConfirm("确定要送审吗？");
                AnnotationDialog.this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                      Tracker.onClick(dialogInterface, which);
                      AnnotationDialog.this.verifyContent2(AnnotationDialog.this.contentId);
                    });
                AnnotationDialog.this.dialogBuilder.show();
                break;
              case 6:
                AnnotationDialog.this.showConfirm("确定要下线吗？");
                AnnotationDialog.this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                      Tracker.onClick(dialogInterface, which);
                      AnnotationDialog.this.downlineContent2(AnnotationDialog.this.contentId);
                    });
                AnnotationDialog.this.dialogBuilder.show();
                break;
              case 3:
                ReviewAnnotationActivity.launch(AnnotationDialog.this.context, AnnotationDialog.this.contentId);
                AnnotationDialog.this.dismiss();
                break;
            } 
          }
        });
    this.deleteButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Tracker.onClick(v);
            AnnotationDialog.this.showConfirm("确定要删除吗？");
            AnnotationDialog.this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                  Tracker.onClick(dialogInterface, which);
                  AnnotationDialog.this.deleteContent2(AnnotationDialog.this.contentId);
                });
            AnnotationDialog.this.dialogBuilder.show();
          }
        });
    this.rejectButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Tracker.onClick(v);
            // Opens the editor matching contentType in edit mode, passing the id as a string;
            // types other than 1, 2, 4 and 15 only show a toast. The dialog closes either way.
            if (AnnotationDialog.this.contentType == 1) {
              CreateAtricleActivity.start(AnnotationDialog.this.getContext(), true, "" + AnnotationDialog.this.contentId);
            } else if (AnnotationDialog.this.contentType == 2) {
              CreatAtlasActivity.start(AnnotationDialog.this.getContext(), true, "" + AnnotationDialog.this.contentId);
            } else if (AnnotationDialog.this.contentType == 4) {
              CreatVideoActivity.launch(AnnotationDialog.this.getContext(), true, "" + AnnotationDialog.this.contentId);
            } else if (AnnotationDialog.this.contentType == 15) {
              CreatVideoCollectionActivity.start(AnnotationDialog.this.getContext(), true, "" + AnnotationDialog.this.contentId);
            } else {
              me.jessyan.art.utils.ArtUtils.makeText(AnnotationDialog.this.context, "");
            } 
            AnnotationDialog.this.dismiss();
          }
        });
    this.quoteButton.setOnClickListener(v -> {
          Tracker.onClick(v);
          // Dismissed before the quote screen is launched.
          dismiss();
          QuoteActivity.launch(this.context, "" + this.contentId);
        });
  }
  
  /**
   * Prepares the shared builder with a message and a cancel button that only records the click;
   * callers add the positive button and call show.
   */
  private void showConfirm(String message) {
    this.dialogBuilder.setMessage(message);
    this.dialogBuilder.setNegativeButton("", (dialogInterface, which) -> Tracker.onClick(dialogInterface, which));
  }
  
  /**
   * Each request method wraps the id in a CommonEditorParam and hands the presenter a Message for
   * this view with a distinct what value: 6 for delete, 4 for offline, 3 for publish, 5 for send
   * for review, and 1 or 2 for a review outcome.
   */
  public void deleteContent2(long contentId) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("ids", contentId);
    getPresenter().deleteContent(Message.obtain(this, 6), commonEditorParam);
  }
  
  public void downlineContent2(long contentId) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", contentId);
    getPresenter().downlineContent(Message.obtain(this, 4), commonEditorParam);
  }
  
  /**
   * Built on first use from the app component of the stored context and reused afterwards.
   */
  public YDCBPresenter getPresenter() {
    if (this.presenter == null)
      this.presenter = new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this.context)); 
    return this.presenter;
  }
  
  /**
   * Acts only on messages whose what is 1001. arg1 picks the toast or event, and for arg1 1 the
   * approved flag chooses between two toasts. Whatever arg1 is, the dialog is dismissed 500 ms
   * later, posted through a view so that it runs on the UI thread.
   */
  public void handleMessage(Message message) {
    if (message.what == 1001) {
      if (message.arg1 == 1) {
        if (this.approved) {
          me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
          EventBus.getDefault().post(new MessageEvent(""));
        } else {
          me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
          EventBus.getDefault().post(new MessageEvent(""));
        } 
      } else if (message.arg1 == 5) {
        EventBusManager.getInstance().post("111", "111");
      } else if (message.arg1 == 3) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } else if (message.arg1 == 4) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } else if (message.arg1 == 5) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } 
      this.deleteButton.postDelayed(new Runnable() {
            public void run() {
              AnnotationDialog.this.dismiss();
            }
          },  500L);
    } 
  }
  
  /**
   * Gives callers an AutoDispose converter whose scope ends at ON_DESTROY of an anonymous
   * LifecycleOwner built here.
   */
  public <T> AutoDisposeConverter<T> bindAutoDispose() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            public Lifecycle getLifecycle() {
              // A lifecycle that always reports RESUMED and ignores observers
              return new Lifecycle() {
                  public Lifecycle.State getCurrentState() {
                    return Lifecycle.State.RESUMED;
                  }
                  
                  public void addObserver(LifecycleObserver observer) {}
                  
                  public void removeObserver(LifecycleObserver observer) {}
                };
            }
          }, Lifecycle.Event.ON_DESTROY));
  }
  
  /**
   * Stretches the window to the full screen width, pins it to the bottom and lets outside touches
   * close it.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = ScreenUtils.getScreenWidth(getContext());
    getWindow().setGravity(Gravity.BOTTOM);
    getWindow().setAttributes(layoutParams);
    setCanceledOnTouchOutside(true);
  }
  
  public void publishContent2(long contentId) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", contentId);
    getPresenter().publishContent(Message.obtain(this, 3), commonEditorParam);
  }
  
  /**
   * Stores the choice for handleMessage, then sends status 1 with what 1 for approval or status 2
   * with what 2 for rejection.
   */
  public void reviewDraft(boolean approve, long contentId) {
    this.approved = approve;
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", contentId);
    if (approve) {
      commonEditorParam.put("status", 1);
      getPresenter().verifyDraft(Message.obtain(this, 1), commonEditorParam);
    } else {
      commonEditorParam.put("status", 2);
      getPresenter().verifyDraft(Message.obtain(this, 2), commonEditorParam);
    } 
  }
  
  /**
   * Stores the id first. An id of zero or less returns before any view or listener is set, leaving
   * earlier icons and listeners unchanged. Type 1 sets the review layout and calls bindActions.
   * Type 2 shows the edit label, picks the action icon by status and calls bindStatusActions.
   * Other types change only the id.
   */
  public void setContent(long contentId, int type, int status) {
    this.contentId = contentId;
    if (contentId <= 0L) {
      return;
    } 
    if (type == 1) {
      this.typeIconView.setImageResource(R.mipmap.tick_icon);
      this.actionTextView.setText("");
      this.statusIconView.setImageResource(R.mipmap.review_icon);
      this.statusTextView.setText("");
      this.actionIconView.setImageResource(R.mipmap.delete_icon);
      this.typeTextView.setText("");
      this.quoteButton.setVisibility(View.INVISIBLE);
      bindActions();
    } else if (type == 2) {
      this.typeIconView.setImageResource(R.mipmap.other_icon);
      this.statusIconView.setImageResource(R.mipmap.edit_icon);
      ((TextView) this.rejectButton).setText("编辑");
      this.quoteButton.setVisibility(View.INVISIBLE);
      // The quote button stays hidden except for status 6 when the sub-user info is missing or its
      // siteid is not 2.
      switch (status) {
        case 6:
          if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            this.quoteButton.setVisibility(View.INVISIBLE);
          } else {
            this.quoteButton.setVisibility(View.VISIBLE);
          } 
          this.actionIconView.setImageResource(R.mipmap.downline_icon);
          this.typeTextView.setText("");
          break;
        case 1:
        case 4:
          this.actionIconView.setImageResource(R.mipmap.publish_icon);
          this.typeTextView.setText("");
          break;
        case 3:
          this.actionIconView.setImageResource(R.mipmap.tick_icon);
          this.typeTextView.setText("");
          break;
        case 2:
          this.actionIconView.setImageResource(R.mipmap.send_review_icon);
          this.typeTextView.setText("");
          break;
        case 5:
          this.actionIconView.setImageResource(R.mipmap.publish_icon);
          this.typeTextView.setText("");
          break;
      } 
      bindStatusActions(status);
    } 
  }
  
  /**
   * Must be set before the edit button is clicked, because its listener reads the field at click
   * time.
   */
  public void setContentType(int contentType) {
    this.contentType = contentType;
  }
  
  public void verifyContent2(long contentId) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", contentId);
    getPresenter().verifyContent(Message.obtain(this, 5), commonEditorParam);
  }
  
  /**
   * Text messages from the presenter are ignored.
   */
  public void showMessage(String message) {}
}
