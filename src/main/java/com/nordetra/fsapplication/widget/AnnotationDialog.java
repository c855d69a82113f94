package com.nordetra.fsapplication.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
  
  YDCBPresenter presenter;
  
  private long contentId;
  
  private AlertDialog.Builder dialogBuilder;
  
  private boolean approved;
  
  private int contentType;
  
  private AnnotationDialog(Context paramContext, int paramInt) {
    super(paramContext, paramInt);
    this.context = paramContext;
    View view1 = getLayoutInflater().inflate(R.layout.annotation_bottom_sheet, null);
    this.coverView = (ImageView)view1.findViewById(R.id.cover_view);
    this.typeIconView = (ImageView)view1.findViewById(R.id.type_icon_view);
    this.statusIconView = (ImageView)view1.findViewById(R.id.status_icon_view);
    this.actionIconView = (ImageView)view1.findViewById(R.id.action_icon_view);
    this.titleView = (TextView)view1.findViewById(R.id.title_view);
    this.typeTextView = (TextView)view1.findViewById(R.id.type_text_view);
    this.statusTextView = (TextView)view1.findViewById(R.id.status_text_view);
    this.actionTextView = (TextView)view1.findViewById(R.id.action_text_view);
    this.quoteButton = view1.findViewById(R.id.quote_button);
    this.approveButton = view1.findViewById(R.id.approve_button);
    this.rejectButton = view1.findViewById(R.id.reject_button);
    this.deleteButton = view1.findViewById(R.id.delete_button);
    View view2 = view1.findViewById(R.id.cancel_button);
    view2.setOnClickListener(new View.OnClickListener() {
          public void onClick(View param1View) {
            Tracker.onClick(param1View);
            AnnotationDialog.this.dismiss();
          }
        });
    setContentView(view1);
    this.dialogBuilder = new AlertDialog.Builder(this.context);
  }
  
  public static AnnotationDialog create(Context paramContext) {
    return new AnnotationDialog(paramContext, R.style.BottomSheetDialog);
  }
  
  private void bindActions() {
    this.deleteButton.setOnClickListener(paramAnnotationDialog -> {
          Tracker.onClick(paramAnnotationDialog);
          ReviewAnnotationActivity.launch(this.context, this.contentId);
        });
    this.rejectButton.setOnClickListener(paramAnnotationDialog -> {
          Tracker.onClick(paramAnnotationDialog);
          showConfirm("");
          this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                Tracker.onClick(dialogInterface, which);
                reviewDraft(false, this.contentId);
              });
          this.dialogBuilder.show();
        });
    this.approveButton.setOnClickListener(paramAnnotationDialog -> {
          Tracker.onClick(paramAnnotationDialog);
          showConfirm("确认要通过此内容？");
          this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                Tracker.onClick(dialogInterface, which);
                reviewDraft(true, this.contentId);
              });
          this.dialogBuilder.show();
        });
  }
  
  private void bindStatusActions(final int status) {
    this.approveButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View param1View) {
            Tracker.onClick(param1View);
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
          public void onClick(View param1View) {
            Tracker.onClick(param1View);
            AnnotationDialog.this.showConfirm("确定要删除吗？");
            AnnotationDialog.this.dialogBuilder.setPositiveButton("", (dialogInterface, which) -> {
                  Tracker.onClick(dialogInterface, which);
                  AnnotationDialog.this.deleteContent2(AnnotationDialog.this.contentId);
                });
            AnnotationDialog.this.dialogBuilder.show();
          }
        });
    this.rejectButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View param1View) {
            Tracker.onClick(param1View);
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
    this.quoteButton.setOnClickListener(paramAnnotationDialog -> {
          Tracker.onClick(paramAnnotationDialog);
          dismiss();
          QuoteActivity.launch(this.context, "" + this.contentId);
        });
  }
  
  private void showConfirm(String paramString) {
    this.dialogBuilder.setMessage(paramString);
    this.dialogBuilder.setNegativeButton("", (dialogInterface, which) -> Tracker.onClick(dialogInterface, which));
  }
  
  public void deleteContent2(long paramLong) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("ids", paramLong);
    getPresenter().deleteContent(Message.obtain(this, 6), commonEditorParam);
  }
  
  public void downlineContent2(long paramLong) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", paramLong);
    getPresenter().downlineContent(Message.obtain(this, 4), commonEditorParam);
  }
  
  public YDCBPresenter getPresenter() {
    if (this.presenter == null)
      this.presenter = new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this.context)); 
    return this.presenter;
  }
  
  public void handleMessage(Message paramMessage) {
    if (paramMessage.what == 1001) {
      if (paramMessage.arg1 == 1) {
        if (this.approved) {
          me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
          EventBus.getDefault().post(new MessageEvent(""));
        } else {
          me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
          EventBus.getDefault().post(new MessageEvent(""));
        } 
      } else if (paramMessage.arg1 == 5) {
        EventBusManager.getInstance().post("111", "111");
      } else if (paramMessage.arg1 == 3) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } else if (paramMessage.arg1 == 4) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } else if (paramMessage.arg1 == 5) {
        me.jessyan.art.utils.ArtUtils.makeText(this.context, "");
      } 
      this.deleteButton.postDelayed(new Runnable() {
            public void run() {
              AnnotationDialog.this.dismiss();
            }
          },  500L);
    } 
  }
  
  public <T> AutoDisposeConverter<T> bindAutoDispose() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            public Lifecycle getLifecycle() {
              // A lifecycle that always reports RESUMED and ignores observers
              return new Lifecycle() {
                  public Lifecycle.State getCurrentState() {
                    return Lifecycle.State.RESUMED;
                  }
                  
                  public void addObserver(LifecycleObserver param2LifecycleObserver) {}
                  
                  public void removeObserver(LifecycleObserver param2LifecycleObserver) {}
                };
            }
          }, Lifecycle.Event.ON_DESTROY));
  }
  
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = ScreenUtils.getScreenWidth(getContext());
    getWindow().setGravity(80);
    getWindow().setAttributes(layoutParams);
    setCanceledOnTouchOutside(true);
  }
  
  public void publishContent2(long paramLong) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", paramLong);
    getPresenter().publishContent(Message.obtain(this, 3), commonEditorParam);
  }
  
  public void reviewDraft(boolean paramBoolean, long paramLong) {
    this.approved = paramBoolean;
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", paramLong);
    if (paramBoolean) {
      commonEditorParam.put("status", 1);
      getPresenter().verifyDraft(Message.obtain(this, 1), commonEditorParam);
    } else {
      commonEditorParam.put("status", 2);
      getPresenter().verifyDraft(Message.obtain(this, 2), commonEditorParam);
    } 
  }
  
  public void setContent(long paramLong, int paramInt1, int paramInt2) {
    this.contentId = paramLong;
    if (paramLong <= 0L) {
      return;
    } 
    if (paramInt1 == 1) {
      this.typeIconView.setImageResource(R.mipmap.tick_icon);
      this.actionTextView.setText("");
      this.statusIconView.setImageResource(R.mipmap.review_icon);
      this.statusTextView.setText("");
      this.actionIconView.setImageResource(R.mipmap.delete_icon);
      this.typeTextView.setText("");
      this.quoteButton.setVisibility(4);
      bindActions();
    } else if (paramInt1 == 2) {
      this.typeIconView.setImageResource(R.mipmap.other_icon);
      this.statusIconView.setImageResource(R.mipmap.edit_icon);
      ((TextView) this.rejectButton).setText("编辑");
      this.quoteButton.setVisibility(4);
      switch (paramInt2) {
        case 6:
          if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            this.quoteButton.setVisibility(4);
          } else {
            this.quoteButton.setVisibility(0);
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
      bindStatusActions(paramInt2);
    } 
  }
  
  public void setContentType(int paramInt) {
    this.contentType = paramInt;
  }
  
  public void verifyContent2(long paramLong) {
    CommonEditorParam commonEditorParam = new CommonEditorParam();
    commonEditorParam.put("", paramLong);
    getPresenter().verifyContent(Message.obtain(this, 5), commonEditorParam);
  }
  
  public void showMessage(String paramString) {}
}
