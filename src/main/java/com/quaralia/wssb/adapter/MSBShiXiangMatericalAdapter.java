/*
 * Shows a list of application materials, each row with a name and a download control enabled only
 * when the item's template group guid is non-empty. Tapping that control opens an action sheet
 * with one entry; choosing it shows the loading view, stores the guid in attachGuid and starts a
 * task with id 1 that fetches the attachment URL. The task reply comes back through refresh, which
 * either opens a file already on disk or starts a download. The download callbacks then hide the
 * loading view and open the file or show an error toast.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.download.FrmDownLoadListener;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.wssb.action.MSBDownLoadAction;
import com.quaralia.wssb.models.ShiXiangMatericalModel;
import com.quaralia.wssb.task.Task_GetAttachURL;
import com.quaralia.wssb.v6.jiangdu.R;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 事项申请材料适配
 */
public class MSBShiXiangMatericalAdapter extends BaseAdapter implements
		FrmDownLoadListener, BaseTask.BaseTaskCallBack {

	private List<ShiXiangMatericalModel> list;
	private Context context;
	private MSBDownLoadAction downLoadAction;
	/**
	 * Guid of the latest requested attachment, read by refresh once the URL arrives; a second
	 * request made before the first reply overwrites it, so the earlier reply is stored under the
	 * newer guid.
	 */
	private String attachGuid;

	public MSBShiXiangMatericalAdapter(List<ShiXiangMatericalModel> list,
			Context context) {
		this.list = list;
		this.context = context;
		downLoadAction = new MSBDownLoadAction(context);
		// Registering this adapter as the listener routes download completion and errors to
		// onFinish and onError below.
		downLoadAction.downLoadManager.setDwonLoadListener(this);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.msb_shixiang_matericalitem, null);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.sx_material_name);
			holder.llDownload = (LinearLayout) convertView
					.findViewById(R.id.sx_material_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShiXiangMatericalModel m = list.get(position);
		holder.tvName.setText(m.MatericalName);

		// 模板空白不为空的可以下载取
		if (m.Template_ASInfoGroupGuid != null
				&& !m.Template_ASInfoGroupGuid.equals("")) {
			holder.llDownload.setEnabled(true);
		} else {
			// A disabled row does not react to taps, and showDownLoad checks the same guid
			// condition again before it builds the menu.
			holder.llDownload.setEnabled(false);
		}

		// The position is re-tagged on every bind, so a recycled row always resolves to its
		// current model in showDownLoad.
		holder.llDownload.setTag(position);
		holder.llDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDownLoad(v);
			}
		});
		return convertView;
	}

	/**
	 * 下载控制
	 */
	private void showDownLoad(View v) {
		final ActionSheet menuView = new ActionSheet(context);
		menuView.setCancelButtonTitle("取消");
		final ShiXiangMatericalModel m = list.get((Integer) v.getTag());
		if (m.Template_ASInfoGroupGuid != null
				&& !m.Template_ASInfoGroupGuid.equals("")) {
			menuView.addItems("空白表格");
			menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
				@Override
				public void onItemClick(int index) {
					// The index is ignored because the sheet holds only the one entry.
					getDownLoadUrl(m.Template_ASInfoGroupGuid);
				}
			});
			menuView.setCancelableOnTouchMenuOutside(true);
			menuView.showMenu();
		}

	}

	/**
	 * 获取文件下载链接
	 */
	public void getDownLoadUrl(String guid) {
		((BaseActivity) context).showLoading();
		// 下载的guid
		attachGuid = guid;
		// Id 1 must match the case handled in refresh.
		Task_GetAttachURL task = new Task_GetAttachURL(1, this);
		task.AttachGuid = guid;
		task.start();
	}

	public class ViewHolder {
		public TextView tvName;
		public LinearLayout llDownload;
	}

	@Override
	public void onStart(long downloadId, int fileSize) {
	}

	@Override
	public void onFinish(long downloadId, String localPath) {
		((BaseActivity) context).hideLoading();
		// 打开下载的文件
		FileOpenUtil.doOpenFile(context, localPath);
	}

	@Override
	public void onPanse(long downloadId) {

	}

	@Override
	public void onError(long downloadId, String message) {
		((BaseActivity) context).hideLoading();
		ToastUtil.toastShort(context, "下载文件失败");
	}

	@Override
	public void onPercent(long downloadId, int progress, int total) {

	}

	@Override
	public void refresh(final int taskId, final Object obj) {

		new FrmTaskDealFlow((BaseActivity) context, (JsonObject) obj,
				new FrmTaskDealFlow.BusinessOperation() {

					@Override
					public void deal() {
						switch (taskId) {
						case 1:
							// 获取当前条目的路径
							String url = ((JsonObject) obj)
									.getAsJsonObject("UserArea")
									.get("AttachURL").getAsString();
							// The file name is the last path segment, for example
							// ".../attach/my%20form.doc" gives "my%20form.doc", which decodes to
							// "my form.doc".
							String[] params = url.split("/");
							// A URL with no '/' splits into a single element, so it is reported as
							// bad data instead of being downloaded.
							if (params.length > 1) {
								String fileName = params[params.length - 1];
								try {
									fileName = URLDecoder.decode(fileName,
											"UTF-8");
								} catch (UnsupportedEncodingException e) {
									// If decoding fails, the still-encoded segment is used as the
									// file name.
									e.printStackTrace();
								}
								// Cached files are looked up by file name together with guid, so
								// the same name under another attachment is downloaded separately.
								if (downLoadAction.fileIsExists(fileName,
										attachGuid)) {
									((BaseActivity) context).hideLoading();
									FileOpenUtil.doOpenFile(context,
											downLoadAction.getFilePath(
													fileName, attachGuid));

								} else {
									// The loading view stays visible here until onFinish or
									// onError hides it.
									downLoadAction.download(url, fileName,
											attachGuid, false);
								}
							} else {
								((BaseActivity) context).hideLoading();
								ToastUtil.toastShort(context, "数据存在错误");
							}

							break;
						default:
							break;
						}
					}
				}, null, null, null).dealFlow();
	}

}
