/*
 * Modal dialog that shows the user agreement and privacy notice text with two inline links and
 * asks the user to agree or quit. Back press and outside touches cannot cancel it, so one of the
 * two buttons must close it. Each button dismisses the dialog first and then reports the choice
 * through AgreementListener, if one is registered. Tapping a link opens a web page chosen by the
 * link's displayed text.
 */
package app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.view.dialog.BaseDialog;
import com.dorrorio.dorrorio.common.view.expandabletextview.ExpandableTextView;
import com.dorrorio.dorrorio.common.view.expandabletextview.LinkType;

import biz.brisarex.config.BizCommonConstants;
import app.service.DeviceUtils;

/**
 * 用户隐私协议同意/退出弹窗
 */
public class UserAgreementDialog extends BaseDialog {

    private AgreementListener agreementListener;

    public UserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews(){
        initContentView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void applyWindowAnimations() {
        window.setWindowAnimations(R.style.DialogCenterAnimation);
    }

    @Override
    public void applyWindowLayout() {
        window.setGravity(Gravity.CENTER);
        // The window wraps its content and is centred, so the layout's own dimensions decide the
        // dialog size.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initContentView() {
        ExpandableTextView tvContent = findViewById(R.id.tv_protocol_content);
        findViewById(R.id.btn_agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.tv_quit).setOnClickListener(this::onQuitClick);
        // Links are written as [text](target), and both links carry the same target, so
        // onLinkClick tells them apart by their text, not their target.
        tvContent.setContent("感谢您下载和使用Lumora，我们非常重视您的个人信息和隐私保护。为了更好地保护您的权益，请您仔细阅读[用户协议](schema_jump_userinfo)和[隐私政策](schema_jump_userinfo)，在同意并接受所有条款后开始使用我们的产品和服务。");
        tvContent.setLinkClickListener(linkClickListener);
        tvContent.setNeedSelf(true);
    }

    private void onAgreeClick(View v) {
        // The dialog is closed before the listener runs, whichever button is pressed.
        dismiss();
        if (agreementListener != null) {
            agreementListener.onAgree();
        }
    }

    private void onQuitClick(View v) {
        dismiss();
        if (agreementListener != null) {
            agreementListener.onQuit();
        }
    }

    private ExpandableTextView.OnLinkClickListener linkClickListener = this::onLinkClick;

    private void onLinkClick(LinkType linkType, String content, String selfContent) {
        // content is the link's displayed text; any text other than the two labels used in the
        // message is ignored.
        if ("用户协议".equals(content)) {
            // 用户协议
            DeviceUtils.INSTANCE.goToWeb(getContext(), BizCommonConstants.INSTANCE.getURL_PERMIT(), "用户协议");
        } else if ("隐私政策".equals(content)) {
            // 隐私政策
            DeviceUtils.INSTANCE.goToWeb(getContext(), BizCommonConstants.INSTANCE.getURL_PRIVACY(), "隐私政策");
        }
    }

    public void setOnPermitProtocolAgreeListener(AgreementListener listener) {
        // Without a listener, the buttons only close the dialog.
        agreementListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_user_provision;
    }

    public interface AgreementListener {

        void onAgree();

        void onQuit();
    }
}
