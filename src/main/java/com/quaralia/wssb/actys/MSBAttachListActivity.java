/*
 * Lists a material's attachments and keeps the list in step with the server: after an upload or
 * delete, getData reloads the whole list. Three tasks share the refresh callback and are told
 * apart by their ids. Adding goes through the system file picker; the picked content is copied
 * into app storage and then uploaded with the client and material guids. Editing is allowed only
 * when a MaterialInstanceGuid was passed, which shows the bar's 添加 text and each row's delete
 * button.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.core.net.EpointDownloader;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.task.Task_AttachDelete;
import com.quaralia.wssb.task.Task_GetAttachList;
import com.quaralia.wssb.task.Task_UpLoadFile;
import com.quaralia.wssb.v6.jiangdu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表. Extras "guid" (client guid) and "MaterialInstanceGuid": a tap downloads and opens an
 * attachment; with a MaterialInstanceGuid the user may also add (bar right) and delete them.
 */
public class MSBAttachListActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
		AdapterView.OnItemClickListener {

	/**
	 * Task ids reported back to refresh; they only need to differ from one another.
	 */
	private final static int getListId = 1;
	private final static int upLoadId = 2;
	private final static int deleteId = 3;
	/**
	 * Request code of the picker; onActivityResult ignores any other code.
	 */
	private final static int pickFileCode = 1;

	private String guid;
	private String MaterialInstanceGuid;
	private boolean canEdit;
	private List<AttachFileModel> list = new ArrayList<AttachFileModel>();
	private AttachAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_attach_list_activity);
		getNbBar().setNBTitle("附件列表");
		guid = getIntent().getStringExtra("guid");
		guid = guid == null ? "" : guid;
		MaterialInstanceGuid = getIntent().getStringExtra("MaterialInstanceGuid");
		MaterialInstanceGuid = MaterialInstanceGuid == null ? "" : MaterialInstanceGuid;
		// Decided once here; onNBRight and the adapter read it for the add action and every row's
		// delete button.
		canEdit = !MaterialInstanceGuid.isEmpty();
		if (canEdit) {
			getNbBar().nbRightText.setText("添加");
			getNbBar().nbRightText.setVisibility(View.VISIBLE);
		}

		ListView listView = (ListView) findViewById(R.id.msb_attach_lv);
		// The empty view shows whenever the list has no rows, including before the first reply.
		listView.setEmptyView(findViewById(R.id.msb_attach_empty));
		adapter = new AttachAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		getData();
	}

	private void getData() {
		showLoading();
		Task_GetAttachList task = new Task_GetAttachList(getListId, this);
		task.ClientGuid = guid;
		task.MaterialInstanceGuid = MaterialInstanceGuid;
		task.start();
	}

	/**
	 * 添加附件
	 */
	@Override
	public void onNBRight() {
		// The base onNBRight does nothing; the guard keeps the picker closed for read-only lists.
		super.onNBRight();
		if (canEdit) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// Any MIME type, limited to openable items so the returned Uri can be read as a
			// stream.
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, pickFileCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code, or a result without a Uri ends here and nothing
		// is uploaded.
		if (requestCode != pickFileCode || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// The copy finishes before loading is shown; a null result is toasted and nothing is
		// uploaded.
		AttachFileModel attach = copyToLocal(data.getData());
		if (attach == null) {
			ToastUtil.toastShort(this, "读取文件失败");
			return;
		}
		showLoading();
		Task_UpLoadFile task = new Task_UpLoadFile(upLoadId, this);
		// The task takes a list, but each pick uploads exactly one attachment.
		task.attachList = new ArrayList<AttachFileModel>();
		task.attachList.add(attach);
		task.ClientGuid = guid;
		task.MaterialInstanceGuid = MaterialInstanceGuid;
		task.start();
	}

	/**
	 * Copies the picked content to <files>/upload/<name>; null on failure.
	 */
	private AttachFileModel copyToLocal(Uri uri) {
		String name = null;
		try {
			Cursor c = getContentResolver().query(uri, null, null, null, null);
			if (c != null) {
				// A missing DISPLAY_NAME column gives -1 and leaves name null for the fallbacks
				// below.
				int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (i >= 0 && c.moveToFirst()) {
					name = c.getString(i);
				}
				c.close();
			}
		} catch (Exception e) {
			// Query errors are only logged; the fallbacks then choose a name.
			e.printStackTrace();
		}
		if (name == null || name.isEmpty()) {
			// Fallback order is the display name, then the Uri's last path segment, then "attach".
			name = uri.getLastPathSegment();
		}
		if (name == null || name.isEmpty()) {
			name = "attach";
		}
		// getName drops any directory part, so "a/b.pdf" is stored as upload/b.pdf; picking
		// another file with the same name overwrites the earlier copy.
		File file = new File(getFilesDir(), "upload/" + new File(name).getName());
		// Creates upload/ on first use; the FileOutputStream below needs the folder to exist.
		file.getParentFile().mkdirs();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		AttachFileModel attach = new AttachFileModel();
		// Only the local path and name are set; the server's fields arrive with the next reload.
		attach.LocalPath = file.getAbsolutePath();
		attach.AttachFileName = file.getName();
		return attach;
	}

	/**
	 * 下载并打开附件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AttachFileModel m = list.get(position);
		// Each attachment gets its own folder named by its AttachGuid, so two attachments with the
		// same file name do not collide, and getName strips any directory part of the server's
		// name.
		String path = getFilesDir() + "/attach/" + m.AttachGuid + "/" + new File(m.AttachFileName).getName();
		new EpointDownloader(this, m.AttachURL, path).start();
	}

	/**
	 * Deletes only after the user confirms; refresh reloads the list when the reply passes.
	 */
	private void confirmDelete(final AttachFileModel m) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定删除附件" + m.AttachFileName + "吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showLoading();
				Task_AttachDelete task = new Task_AttachDelete(deleteId, MSBAttachListActivity.this);
				task.AttachGuid = m.AttachGuid;
				task.MaterialInstanceGuid = MaterialInstanceGuid;
				task.start();
			}
		});
		// A null listener lets 取消 simply close the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	@Override
	public void refresh(int taskId, Object result) {
		hideLoading();
		switch (taskId) {
		case getListId:
			// A refused reply keeps the current rows.
			if (MOACommonAction.checkReturn(result, true, this)) {
				list.clear();
				// Replaces rather than appends, so repeated reloads never duplicate rows.
				list.addAll(MOACommonAction.getListDataFromJson(result, AttachFileModel.class, "AttachList", "AttachInfo"));
				adapter.notifyDataSetChanged();
			}
			break;
		case upLoadId:
			// The upload task reports a Boolean instead of a reply object; anything but TRUE, null
			// included, counts as failure, and the list reloads either way.
			ToastUtil.toastShort(this, Boolean.TRUE.equals(result) ? "上传成功" : "上传失败");
			getData();
			break;
		case deleteId:
			if (MOACommonAction.checkReturn(result, true, this)) {
				ToastUtil.toastShort(this, "删除成功");
				// hideLoading already ran above, and getData shows loading again for the reload.
				getData();
			}
			break;
		}
	}

	private class AttachAdapter extends BaseAdapter {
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
			// Positions serve as ids because rows have no stable id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles row views; the name, the delete button's visibility and its listener are
			// all set again below, so a reused row shows its new item.
			if (convertView == null) {
				convertView = LayoutInflater.from(MSBAttachListActivity.this).inflate(R.layout.msb_attach_item, parent, false);
			}
			final AttachFileModel m = list.get(position);
			((TextView) convertView.findViewById(R.id.msb_attach_item_name)).setText(m.AttachFileName);
			View delete = convertView.findViewById(R.id.msb_attach_item_delete);
			delete.setVisibility(canEdit ? View.VISIBLE : View.GONE);
			// The listener captures this row's model and replaces the one from any earlier item
			// this view showed.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDelete(m);
				}
			});
			return convertView;
		}
	}
}
