/*
 * Uploads each file in attachList one at a time to the Attach/AttachUpload URL, with client, file
 * name and material instance passed as query parameters. execute returns true only if every upload
 * reply equals "success"; a single failure makes the result false, but the loop still tries the
 * remaining files.
 */
package com.quaralia.wssb.task;

import com.quaralia.androidmobile.core.net.HttpUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.AttachFileModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Task_UpLoadFile extends BaseTask {

    public List<AttachFileModel> attachList;
    public String ClientGuid;
    public String MaterialInstanceGuid;

    public Task_UpLoadFile(int id, BaseTaskCallBack taskCallBack) {
        super(id, taskCallBack);
    }

    @Override
    public Object execute() {
        Boolean isUploadSuccess = true;// 上传是否成功
        // An empty attachList makes no request and returns true.
        for (AttachFileModel attach : attachList) {
            String url = MOACommonAction.getMobileOARequestUrl("Attach/AttachUpload")
                    + "?CliengGuid=%s&AttachName=%s&MaterialInstanceGuid=%s";
            String filePath = attach.LocalPath;
            String requestUrl = null;
            try {
                // Only the file name is URL-encoded as UTF-8; the client and instance values are
                // inserted into the query as they are.
                requestUrl = String.format(url, ClientGuid, URLEncoder.encode(attach.AttachFileName, "UTF-8"),
                        MaterialInstanceGuid);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            String responseString = HttpUtil.PostFileToService(filePath, requestUrl);
            // Any reply other than exactly "success" marks the whole batch as failed, for example
            // two good uploads and one bad still return false.
            if (!responseString.equals("success")) {
                isUploadSuccess = false;
            }
        }

        return isUploadSuccess;
    }

}
