/*
 * Uploads a shop ad as a multipart HTTP POST on whatever thread runs it, then maps the JSON
 * reply's ret_code to a message for the presenter's submit listener. All inputs are fixed at
 * construction. run builds the form and attaches the picture file if a path is given. It passes
 * most text fields through owner.encodeField and sends with 30-second connect and read timeouts.
 * Each exit path calls the submit listener if one is set, and thrown errors are turned into small
 * numeric codes in the catch block.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.Rc4;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class AdPostTask implements Runnable {
    final AdPresenter owner;
    private final User user;
    private final String picPath;
    private final String title;
    private final String beginTime;
    private final String endTime;
    private final String content;
    /**
     * A value of -1 means no id, and the "id" part is then left out of the form.
     */
    private final int adId;
    /**
     * A value of -1 likewise leaves out the "c_code" part.
     */
    private final int categoryCode;

    /**
     * The argument order differs from the field order: endTime and content come before beginTime.
     */
    AdPostTask(AdPresenter owner, int adId, int categoryCode, String path,
	    User user, String title, String endTime, String content,
	    String beginTime) {

	this.owner = owner;
	this.adId = adId;
	this.categoryCode = categoryCode;
	this.picPath = path;
	this.user = user;
	this.title = title;
	this.endTime = endTime;
	this.content = content;
	this.beginTime = beginTime;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
	// 7 is the generic failure code; it is what gets reported when the HTTP status is not 200.
	int code = 7;
	String message = "";

	try {
	    BasicHttpParams params = new BasicHttpParams();
	    HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);// 设置请求超时30秒
	    HttpConnectionParams.setSoTimeout(params, 30 * 1000); // 设置等待数据超时30秒

	    HttpPost post = new HttpPost(ApiClient.serverUrl("http://ads.market.example:9090/ads/shopapp/saveShopAds"));
	    HttpClient client = new DefaultHttpClient(params);
	    MultipartEntity multipartEntity = new MultipartEntity();

	    if (adId != -1) {
		multipartEntity.addPart("id", new StringBody(adId + ""));
	    }
	    if (categoryCode != -1) {
		multipartEntity.addPart("c_code", new StringBody(categoryCode + ""));
	    }

	    if (!StringUtils.isNullOrEmpty(this.picPath)) {
		File file = new File(this.picPath);
		// A missing picture file stops the task before any network call and reports code 7.
		if (!file.exists()) {
		    message = "图片不存在";
		    if (owner.submitListener != null) {
			owner.submitListener.onResult(7,
				"图片不存在");
		    }
		    return;
		}

		multipartEntity
			.addPart("pic", new FileBody(file, "image/*"));
	    }

	    // The mobile number is sent as a field and is also the start of the key used for the
	    // password below.
	    String m = user.mobile;
	    // Title, content and the other text fields go through owner.encodeField, while end_time
	    // and begin_time are sent as plain StringBody values.
	    multipartEntity.addPart("title", owner.encodeField(this.title));
	    multipartEntity.addPart("end_time", new StringBody(this.endTime));
	    multipartEntity.addPart("content", owner.encodeField(this.content));
	    multipartEntity
		    .addPart("v", owner.encodeField("1.3"));
	    multipartEntity.addPart("app_v", owner.encodeField(AndroidUtils
		    .getAppVersionCode() + ""));
	    multipartEntity.addPart("begin_time", new StringBody(this.beginTime));
	    multipartEntity
		    .addPart("sid", owner.encodeField(user.sid + ""));
	    multipartEntity.addPart("m", owner.encodeField(m));
	    // The password is passed through Rc4.crypt with a key built from the mobile number plus a
	    // fixed suffix, then encoded like the other fields.
	    multipartEntity.addPart("pwd", owner.encodeField(Rc4.crypt(user.pwd, m
		    + "KEY_SUFFIX_PLACEHOLDER")));

	    // The timer starts just before sending, so the logged time covers the request and response
	    // but not the form building.
	    StopWatch timer = new StopWatch();
	    // Copies the entity's content type, which carries the multipart boundary, onto the request
	    // header.
	    post.addHeader(multipartEntity.getContentType());
	    post.setEntity(multipartEntity);
	    HttpResponse resp = client.execute(post);

	    // Only HTTP 200 is parsed; any other status reports code 7 with the reload prompt.
	    if (null != resp
		    && resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
		timer.logElapsedTime("上传广告时间：");
		HttpEntity entity = resp.getEntity();
		if (entity == null) {
		    message = "加载失败，刷新试试";
		    if (owner.submitListener != null) {
			owner.submitListener.onResult(7,
				"加载失败，刷新试试");
		    }
		    return;
		}

		String r = EntityUtils.toString(entity, HTTP.UTF_8);
		AppLog.error("发送广告返回参数：" + r);

		JSONObject json = new JSONObject(r);
		// optInt returns 0 when ret_code is absent, so a reply without that key is handled as code
		// 0.
		int ret_code = json.optInt("ret_code");
		switch (ret_code) {
		case 0:
		    message = "提交成功";
		    break;
		case 111:
		    message = "参数异常";
		    break;
		case 222:
		    message = "商家未签约";
		    break;
		case 223:
		    message = "商家号码错误";
		    break;
		case 224:
		    message = "验证码错";
		    break;
		case 225:
		    message = "验证码错";
		    break;
		case 233:
		    message = "商家所在地没有开始运营";
		    break;
		case 300:
		    message = "商家已经有在线的广告了";
		    break;
		case 302:
		    message = "商家已经有一条正在审核的广告";
		    break;
		case 333:
		    message = "该活动后台已经删除了";
		    break;
		case 340:
		    message = "起始时间已过期";
		    break;
		case 341:
		    message = "起始时间距离当前时间超过30天";
		    break;
		case 342:
		    message = "活动时间长度超过了6个月";
		    break;
		case 343:
		    message = "起始时间晚于结束时间";
		    break;
		default:
		    message = "提交审核失败";
		    break;
		}
		if (owner.submitListener != null) {
		    // The listener receives the server's ret_code unchanged, so an unlisted code such as
		    // 999 arrives as 999 with the generic "submit failed" text.
		    owner.submitListener.onResult(ret_code, message);
		}
	    } else if (owner.submitListener != null) {
		owner.submitListener.onResult(code, "加载失败，刷新试试");
	    }
	} catch (Exception e) {
	    // Exception types map to codes: null pointer 1, connect timeout 2, malformed URL 3, other
	    // I/O 4, illegal argument 6, anything else stays 7. ConnectTimeoutException and
	    // MalformedURLException are IOExceptions, so they must be tested before the IOException
	    // branch or they would be reported as 4.
	    if (e instanceof NullPointerException) {
		AppLog.error("空指针");
		code = 1;
	    } else if (e instanceof ConnectTimeoutException) {
		AppLog.error("请求超时");
		code = 2;
		message = "网络信号不好，请稍后再试";
	    } else if (e instanceof MalformedURLException) {
		AppLog.error("UrL 格式错误 ");
		code = 3;
	    } else if (e instanceof IOException) {
		AppLog.error("连接不到主机");
		code = 4;
		message = "网络中断，请设置网络环境后再试";
	    } else if (e instanceof UnsupportedEncodingException) {
		AppLog.error("不支持编码异常");
		code = 5;
	    } else if (e instanceof IllegalArgumentException) {
		AppLog.error("非法参数");
		code = 6;
	    } else {
		AppLog.error("其它");
	    }

	    // Only codes 2 and 4 set their own text; every other case falls back to the reload prompt.
	    if (StringUtils.isNullOrEmpty(message)) {
		message = "加载失败，刷新试试";
	    }

	    if (owner.submitListener != null) {
		owner.submitListener.onResult(code, message);
	    }
	}
    }

}
