/*
 * Downloads files over HTTP into one folder on external storage. It resumes partial files, unpacks
 * zip archives and keeps a JSON list of download records in download.txt in that folder. download
 * builds an RxJava chain on the io scheduler that skips URLs already in downCalls, asks the server
 * for the length, checks how much is on disk, creates or updates the record, and then streams the
 * body in DownloadSubscribe, emitting progress. downCalls maps each busy URL to its Call, and
 * cancel uses it to stop a transfer. The record list is shared between threads under this
 * instance's monitor, and putLastdownloadStatus rewrites the whole file after each change.
 */
package com.gizwits.realviewcam.download;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GizDownload {

    /**
     * Holds the single instance created lazily by getInstance.
     */
    private static final AtomicReference<GizDownload> INSTANCE = new AtomicReference<>();

    ///SD/GizDownload/
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/GizDownload/";

    /**
     * Record file inside BASE_PATH, written by putLastdownloadStatus and read back by
     * getLocalDownloadBean.
     */
    private static final String downloadtxtname = "download.txt";

    /**
     * The key is the source URL; its presence marks the URL as busy for the filter in download and
     * for the cancel check in DownloadService.
     */
    private ConcurrentHashMap<String, Call> downCalls;//用于存放下载的call

    private OkHttpClient mClient;//OkHttpClient单例

    /**
     * In-memory download records, read and changed under this object's lock and mirrored to
     * download.txt.
     */
    private List<LocalDownloadBean> localDownloadBeans;


    /**
     * Lock-free lazy creation. If two threads race, both construct an instance but only the one
     * stored by compareAndSet is returned to everyone. The other is dropped after its constructor
     * has already run.
     */
    public static GizDownload getInstance() {
        for (; ; ) {
            GizDownload instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new GizDownload();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }


    /**
     * Returns the live map, not a copy, so callers see and can change the active calls.
     */
    public Map<String, Call> getDownCalls() {
        return downCalls;
    }

    public GizDownload() {
        downCalls = new ConcurrentHashMap<>();
        mClient = new OkHttpClient.Builder().build();
        File file = new File(BASE_PATH);
        // mkdir creates only the last folder level, so a missing parent leaves BASE_PATH absent.
        if (!file.exists()) {
            file.mkdir();
        }
        Log.e("创建路径", file.exists() + " " + file.getAbsolutePath());
        // getLocalDownloadBean calls checkDelete first, which returns early here because
        // localDownloadBeans is still null.
        localDownloadBeans = getLocalDownloadBean();
    }

    //取消下载
    public void cancel(String url) {
        // Removing the URL lets a later download call pass the filter again. A cancelled running
        // call makes its read throw, and DownloadSubscribe then reports completion rather than an
        // error.
        Call call = downCalls.get(url);
        if (call != null) {
            call.cancel();//取消
        }
        downCalls.remove(url);
    }

    //下载文件
    public void download(final String url, DownloadObserver observer) {
        // Observable.just emits a single URL; if the filter drops it, the chain completes without
        // emitting anything.
        Observable.just(url)
                .filter(new Predicate<String>() {//过滤正在下载的
                    @Override
                    public boolean test(String s) throws Exception {
                        return !downCalls.containsKey(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(String s) throws Exception {
                        // createDownInfo makes a blocking network request, which runs on the io
                        // thread because of subscribeOn below.
                        return Observable.just(createDownInfo(s));
                    }
                })
                .map(new Function<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(DownloadInfo downloadInfo) throws Exception {
                        // Sets the starting offset from any partial file already on disk.
                        return getRealFileName(downloadInfo);
                    }
                })
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(DownloadInfo downloadInfo) throws Exception {

                        LocalDownloadBean bean = getLocalDownloadByUrl(downloadInfo.getUrl());

                        // A URL seen for the first time gets a new record pointing at BASE_PATH
                        // plus the name taken from the URL. An existing record only has its sizes
                        // and update time refreshed, keeping its create time and paths.
                        if (bean == null) {
                            LocalDownloadBean downloadBean = new LocalDownloadBean();
                            downloadBean.setFileURL(BASE_PATH + downloadInfo.getFileName());
                            downloadBean.setUrl(downloadInfo.getUrl());
                            downloadBean.setCurrentSize(downloadInfo.getProgress());
                            downloadBean.setTotalSize(downloadInfo.getTotal());
                            downloadBean.setFileName(getLastFileName(downloadInfo.getFileName()));
                            downloadBean.setFileType(getFileType(downloadInfo.getFileName()));
                            downloadBean.setCreatTime(System.currentTimeMillis());
                            downloadBean.setUpdateTime(System.currentTimeMillis());
                            // Uses the same monitor as the synchronized methods, since other
                            // threads also read and change this list.
                            synchronized (GizDownload.this) {
                                localDownloadBeans.add(downloadBean);
                            }
                        } else {
                            bean.setTotalSize(downloadInfo.getTotal());
                            bean.setCurrentSize(downloadInfo.getProgress());
                            bean.setUpdateTime(System.currentTimeMillis());
                        }
                        // Saves the record before streaming starts, so it is on disk even if the
                        // transfer never finishes.
                        putLastdownloadStatus();
                        return Observable.create(new DownloadSubscribe(downloadInfo));
                    }
                })
                .subscribeOn(Schedulers.io())//请求网络在子线程中执行
                .subscribe(observer);
    }

    /**
     * Strips the last extension, so "clip.mp4" gives "clip". replace removes every occurrence of
     * that extension with its dot, so "a.mp4.mp4" gives "a". A name without a dot comes back
     * unchanged.
     */
    public String getLastFileName(String filename) {
        try {
            String extension = filename.split("[.]")[filename.split("[.]").length - 1];
            return filename.replace("." + extension, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the text after the last dot, e.g. "mp4" for "clip.mp4"; a name without a dot is
     * returned whole.
     */
    public String getFileType(String filename) {
        try {
            return filename.split("[.]")[filename.split("[.]").length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        // Set to 0 when the request fails or returns a non-success status.
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        // The name is everything after the last slash, so a URL ending in /v/clip.mp4 gives
        // "clip.mp4", and a query string stays part of the name.
        String fileName = url.substring(url.lastIndexOf("/"));
        fileName = fileName.replace("/", "");
        downloadInfo.setFileName(fileName);
        Log.e("创建downInfo", downloadInfo.getFileName());
        return downloadInfo;
    }

    public long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .addHeader("Accept-Encoding", "identity")
                .build();
        // Asking for identity encoding stops OkHttp's transparent gzip, so contentLength reports
        // the raw size of the stored bytes.
        try {
            // The full GET is executed only to read its length; the body is closed without being
            // read.
            Response response = mClient.newCall(request).execute();
            // A fresh, unexecuted call is stored, even when the request fails, so the URL counts
            // as busy from here on. DownloadSubscribe later replaces it with the call that really
            // transfers.
            downCalls.put(downloadUrl, mClient.newCall(request));
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? 0 : contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();
        File file = new File(BASE_PATH, fileName);
        if (file.exists()) {
            downloadLength = file.length();
        }
        // A file whose length equals the server total is treated as an earlier complete copy and
        // fetched again from zero. With a total of 1000, 400 bytes on disk resume at 400, while
        // 1000 bytes restart at 0. With an unknown length (0) and no file, both are 0 and the
        // delete does nothing.
        if (contentLength == downloadLength) {
            file.delete();
            downloadLength = 0;
        }//断点下载 再判断是否下载过
        Log.e("下载名称", file.getName());
        downloadInfo.setProgress(downloadLength);
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }

    /**
     * Streams one download into its file, emitting the same DownloadInfo object after each chunk,
     * so downstream code reads progress from that shared object.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {

            String downloadUrl = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已下载字节数
            long contentLength = downloadInfo.getTotal();//总字节数
            // The first emission reports the starting offset before any bytes arrive.
            emitter.onNext(downloadInfo);

            //重新设置下载起点，即已下载的字节数
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                    .addHeader("Accept-Encoding", "identity")
                    .url(downloadUrl)
                    .build();
            //构造call
            Call call = mClient.newCall(request);
            // Replaces the placeholder from getContentLength, so cancel now reaches the running
            // transfer.
            downCalls.put(downloadUrl, call);
            //转成文件保存
            File file = new File(BASE_PATH, downloadInfo.getFileName());
            // Set before the transfer, so fileURL is filled in even if the transfer fails.
            downloadInfo.setFileURL(file.getAbsolutePath());


            // download added or refreshed this record before this Observable was created.
            LocalDownloadBean localBean = getLocalDownloadByUrl(downloadInfo.getUrl());

            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                is = call.execute().body().byteStream();//开始请求
                // Append mode places the ranged body after the bytes already on disk.
                fileOutputStream = new FileOutputStream(file, true);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    downloadInfo.setProgress(downloadLength);
                    emitter.onNext(downloadInfo);
                }
                fileOutputStream.flush();
                // The stored size is measured again from the file on disk rather than taken from
                // the running counter.
                localBean.setCurrentSize(getFileSizeByFileUrl(downloadInfo.getFileURL()));
                downloadInfo.setProgress(localBean.getCurrentSize());
                // A zip is extracted into BASE_PATH/md5(name without ".zip") and then deleted.
                // fileDirURL points at the first folder entry inside it, so "clip.zip" whose first
                // folder is "clip/" gives BASE_PATH + md5("clip") + "/clip/".
                if (downloadInfo.getFileName().endsWith("zip")) {
                    String oldName = upZipFile(file, BASE_PATH, true);
                    downloadInfo.setFileDirURL(BASE_PATH + md5(downloadInfo.getFileName().replace(".zip", "")) + "/" + oldName);
                    localBean.setFileDirURL(BASE_PATH + md5(downloadInfo.getFileName().replace(".zip", "")) + "/" + oldName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!call.isCanceled()) {
                    emitter.onError(e);//断网等失败；取消（暂停）仍按完成上报
                }
            } finally {
                // The two-argument remove deletes the entry only if it still maps to this call.
                downCalls.remove(downloadUrl, call);//取消后可能已有新的下载
                localBean.setUpdateTime(System.currentTimeMillis());
                putLastdownloadStatus();
                //关闭资源
                IOUtil.closeAll(is, fileOutputStream);
            }
            // Reached after success and after a cancelled call; after onError, RxJava ignores this
            // completion.
            emitter.onComplete();//完成
            localBean.setUpdateTime(System.currentTimeMillis());
            putLastdownloadStatus();

        }
    }


    /**
     * Extracts into folderPath/md5(archive name without its last extension) and returns the name
     * of the first directory entry, or "" if there is none. ZipException and IOException are
     * caught, so a broken archive returns what was found so far and is not deleted.
     */
    public static String upZipFile(File zipFile, String folderPath, boolean deleteZip) {
        String oldName = "";
        String name = zipFile.getName();
        name = name.substring(0, name.lastIndexOf("."));
        String desDirPath = folderPath + "/" + md5(name);
        File desDir = new File(desDirPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        try {
            // 打开ZipFile
            ZipFile zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                // Directory entries are not created under the target folder here; folders a file
                // needs are made from its parent path below.
                if (entry.isDirectory()) {
                    if ("".equals(oldName)) {
                        oldName = entry.getName();
                    }
                    String dirName = entry.getName();
                    dirName = new String(dirName.getBytes("8859_1"), "GB2312");
                    new File(dirName).mkdir();
                    continue;
                }
                File desFile = new File(desDirPath + File.separator + entry.getName());
                // Entries whose canonical path falls outside the target folder, such as one named
                // ../a.txt, are skipped.
                if (!isInsideDir(desDir, desFile)) {
                    continue;
                }
                InputStream in = zf.getInputStream(entry);
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    desFile.createNewFile();
                }
                OutputStream out = new FileOutputStream(desFile);
                byte buffer[] = new byte[1024 * 1024];
                int realLength;
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
                in.close();
                out.close();
            }
            zf.close();
            if (deleteZip) {
                zipFile.delete();
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return oldName;
    }

    /**
     * The trailing separator stops a sibling such as /x/ab from matching the folder /x/a.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }


    /**
     * Returns 32 lowercase hex characters: each byte is masked to 0..255 and padded, so 0x0a
     * becomes "0a". Null or empty input gives "", and getBytes uses the platform default charset.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                result += hex;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Drops records whose downloaded file and extracted folder are both gone, then saves the list.
     */
    public synchronized void checkDelete() {
        // Null during construction, when getLocalDownloadBean runs before the field is assigned.
        if (localDownloadBeans == null) {
            return;
        }
        List<LocalDownloadBean> list = new ArrayList<>();
        for (int i = 0; i < localDownloadBeans.size(); i++) {
            File file = new File(localDownloadBeans.get(i).getFileURL());
            if (!file.exists() && !new File(localDownloadBeans.get(i).getFileDirURL()).exists()) {
                list.add(localDownloadBeans.get(i));
            }
        }
        localDownloadBeans.removeAll(list);
        putLastdownloadStatus();
    }


    /**
     * Reads download.txt as one JSON array joined from its lines. A missing or unreadable file
     * gives an empty list, and a JSON error keeps the records parsed before it.
     */
    public synchronized List<LocalDownloadBean> getLocalDownloadBean() {
        checkDelete();
        StringBuffer sb = new StringBuffer();
        File file = new File(BASE_PATH, downloadtxtname);
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));// 构造一个BufferedReader类来读取文件
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<LocalDownloadBean> beans = new ArrayList<>();
        if (!"".equals(sb.toString())) {
            try {
                JSONArray jsonArray = new JSONArray(sb.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    LocalDownloadBean bean = new LocalDownloadBean();
                    bean.setCreatTime(object.getLong("createTime"));
                    bean.setFileName(object.getString("fileName"));
                    bean.setFileURL(object.getString("fileURL"));
                    bean.setUrl(object.getString("url"));
                    bean.setTotalSize(object.getLong("totalSize"));
                    bean.setUpdateTime(object.getLong("updateTime"));
                    bean.setFileDirURL(object.getString("fileDirURL"));
                    // Without an extracted folder, the size is read from the file on disk, so a
                    // partial file reports its real progress. An extracted zip keeps the stored
                    // size because its archive was deleted after unzipping.
                    if ("".equals(bean.getFileDirURL())) {
                        bean.setCurrentSize(getFileSizeByFileUrl(bean.getFileURL()));
                    } else {
                        bean.setCurrentSize(object.getLong("currentSize"));
                    }
                    bean.setFileType(object.getString("fileType"));
                    // Records whose file and folder are both missing are left out.
                    if (new File(bean.getFileURL()).exists() || new File(bean.getFileDirURL()).exists()) {
                        beans.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * The record is removed only when the file at fileURL exists, so an extracted zip, whose
     * archive is already deleted, keeps its record and folder.
     */
    public synchronized void delete(String url) {

        LocalDownloadBean bean = getLocalDownloadByUrl(url);
        if (bean != null) {
            File file = new File(bean.getFileURL());
            if (file.exists()) {
                file.delete();
                localDownloadBeans.remove(bean);
                putLastdownloadStatus();
            }

        }
    }


    /**
     * Rewrites download.txt from scratch with every record; JSON and write errors are only
     * printed.
     */
    public synchronized void putLastdownloadStatus() {
        File file = new File(BASE_PATH, downloadtxtname);
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < localDownloadBeans.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("createTime", localDownloadBeans.get(i).getCreatTime());
                object.put("url", localDownloadBeans.get(i).getUrl());
                object.put("currentSize", localDownloadBeans.get(i).getCurrentSize());
                object.put("fileName", localDownloadBeans.get(i).getFileName());
                object.put("fileURL", localDownloadBeans.get(i).getFileURL());
                object.put("totalSize", localDownloadBeans.get(i).getTotalSize());
                object.put("updateTime", localDownloadBeans.get(i).getUpdateTime());
                object.put("fileDirURL", localDownloadBeans.get(i).getFileDirURL());
                object.put("fileType", localDownloadBeans.get(i).getFileType());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(jsonArray.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear search by exact URL that returns the first match, or null if there is none.
     */
    public synchronized LocalDownloadBean getLocalDownloadByUrl(String url) {
        for (int i = 0; i < localDownloadBeans.size(); i++) {
            if (localDownloadBeans.get(i).getUrl().equals(url)) {
                return localDownloadBeans.get(i);
            }
        }
        return null;
    }


    /**
     * Finished means the current size equals a nonzero total: 5000 of 5000 is finished, but 0 of 0
     * (length unknown) is not.
     */
    public boolean isDownloadFinish(String url) {
        LocalDownloadBean bean = getLocalDownloadByUrl(url);
        if (bean != null) {
            if (bean.getCurrentSize() == bean.getTotalSize() && bean.getTotalSize() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 for a path that does not exist.
     */
    public long getFileSizeByFileUrl(String url) {
        long size = 0;
        File file = new File(url);
        if (file.exists()) {
            size = file.length();
        }
        return size;
    }
}
