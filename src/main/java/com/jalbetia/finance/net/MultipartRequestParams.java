package com.jalbetia.finance.net;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * 上传请求的参数：表单字段(urlParams)和一个文件流，组成multipart/form-data请求体
 */
public class MultipartRequestParams {
    private static final String BOUNDARY = "----FinanceFormBoundary7MA4YWxkTrZu0gW";

    public Map<String, String> urlParams = new TreeMap<>();
    private String fileKey;
    private byte[] fileBytes;
    private String fileName;

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, InputStream stream, String fileName) {
        this.fileKey = key;
        this.fileName = fileName;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = stream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            this.fileBytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public HttpEntity getEntity() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write((entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            if (fileBytes != null) {
                out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
                out.write(("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
                out.write("Content-Type: application/octet-stream\r\n\r\n".getBytes("UTF-8"));
                out.write(fileBytes);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
        return entity;
    }
}
