// Stand-in for the WeChat app's entry screen, to which the served WeChat SDK hands a request (the WeChat app can't run
// here), written from this project's callers. A share (SendMessageToWX) is answered as WeChat answers one it posted:
// code 0, at the asking app's wxapi.WXEntryActivity, through the SDK's own channel. Any other request (sign-in, pay)
// gets no answer.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        if (request.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
            args.content = request.getStringExtra("_mmessage_content");
            args.bundle = answer;
            MMessageActV2.send(this, args);
        }
        finish();
    }
}
