/*
 * Counts how many distinct devices reached each client startup and login step within a time
 * window, using track logs that hold one JSON record per line, and builds a tab-separated text
 * report with each step's share. The path to a directory is turned into an ordered list of log
 * files, and every file is read into memory. A first pass over all lines collects device ids seen
 * from the start time onward, optionally limited to one channel, and switches the instance into
 * include mode. A second pass keeps one record per device and step, but only for lines inside the
 * window that belong to included devices. Device counts per step are then printed in the fixed
 * order of the static step list. The filter mode and id sets are instance state, so the static
 * helpers create a fresh instance for each run.
 */
package com.syralor.blcx.service.trackanalysis;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 统计打点日志中各打点步骤的设备数量及占比
 */
public class GameTrackAnalysis {
    private final Logger logger = LoggerFactory.getLogger(GameTrackAnalysis.class);
    /**
     * Relative to the working directory; getFiles puts this prefix in front of every matched file
     * name.
     */
    private final static String trackDirectory = "track" + File.separator;
    /**
     * Root folder for written reports; a subfolder is added when a channel is given.
     */
    private final static String OUT_DIRECTORY = "track_out" + File.separator;

    private final Gson gson = new Gson();
    /**
     * Static step list, shared by all instances and filled once. Its order sets the report row
     * order and decides which step serves as the 100% base.
     */
    private static List<TrackInfo> trackInfos = new ArrayList<TrackInfo>();
    /**
     * Read by the per-line pass; while it is still 0, no device filter is applied.
     */
    private int type = 0;// 1 包括 2排除
    private Set<String> excludeUids = new HashSet<>();
    /**
     * Filled by include and cleared at the start of each list-based analysis call.
     */
    private Set<String> includeUids = new HashSet<>();

    /**
     * Parses the time field of each log line in the default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    static {
        trackInfos.add(new TrackInfo("open_game", 1d, "打开游戏"));
        trackInfos.add(new TrackInfo("start_check_res_version", 1d, "开始检测资源版本"));
        trackInfos.add(new TrackInfo("end_check_res_version", 1d, "检测资源版本完成"));
        trackInfos.add(new TrackInfo("start_init_local_version", 1d, "开始初始化本地版本数"));
        trackInfos.add(new TrackInfo("end_init_local_version", 1d, "初始化本地版本数据完成"));
        trackInfos.add(new TrackInfo("start_load_local_version", 1d, "开始加载本地数据"));
        trackInfos.add(new TrackInfo("end_load_local_version", 1d, "加载本地数据完成"));
        trackInfos.add(new TrackInfo("start_request_server_data", 1d, "开始请求后台数据"));
        trackInfos.add(new TrackInfo("end_request_server_data", 1d, "请求后台数据完成"));
        trackInfos.add(new TrackInfo("start_load_game_framework", 1d, "开始加载游戏框架"));
        trackInfos.add(new TrackInfo("end_load_game_framework", 1d, "游戏框架加载完成"));
        trackInfos.add(new TrackInfo("start_fw_init", 1d, "初始化游戏框架"));
        trackInfos.add(new TrackInfo("end_fw_init", 1d, "初始化游戏框架结束"));
        trackInfos.add(new TrackInfo("start_fgui_init", 1d, "初始化ui框架"));
        trackInfos.add(new TrackInfo("end_fgui_init", 1d, "初始化ui框架结束"));
        trackInfos.add(new TrackInfo("start_fgui_load_package", 1d, "加载ui包"));
        trackInfos.add(new TrackInfo("end_fgui_load_package", 1d, "加载ui包结束"));
        trackInfos.add(new TrackInfo("start_load_ui_config", 1d, "加载ui配置"));
        trackInfos.add(new TrackInfo("end_load_ui_config", 1d, "加载ui配置结束"));
        trackInfos.add(new TrackInfo("start_load_ref", 1d, "加载配置表"));
        trackInfos.add(new TrackInfo("end_load_ref", 1d, "加载配置表结束"));
        trackInfos.add(new TrackInfo("start_game", 1d, "开始游戏"));
        trackInfos.add(new TrackInfo("start_open_login_view", 1d, "打开登陆界面"));
        trackInfos.add(new TrackInfo("end_open_login_view", 1d, "登陆界面打开成功"));
        trackInfos.add(new TrackInfo("click_choose_server_list", 1d, "点击选择服务器列表"));
        trackInfos.add(new TrackInfo("show_server_list", 1d, "选择服务器列表打开完成"));
        trackInfos.add(new TrackInfo("select_server_list", 1d, "选择服务器"));
        trackInfos.add(new TrackInfo("sdk_login", 1d, "请求SDK登录"));
        trackInfos.add(new TrackInfo("sdk_login_ok", 1d, "sdk登录成功"));
        trackInfos.add(new TrackInfo("sdk_loginInfo_ok", 1d, "检验sdk登陆信息完成"));
        trackInfos.add(new TrackInfo("tip_agree_agreement", 1d, "提示同意协议"));
        trackInfos.add(new TrackInfo("start_init_model", 1d, "初始化model"));
        trackInfos.add(new TrackInfo("end_init_model", 1d, "初始化model结束"));
        trackInfos.add(new TrackInfo("start_init_ctrl", 1d, "初始化ctrl"));
        trackInfos.add(new TrackInfo("end_init_ctrl", 1d, "初始化ctrl结束"));
        trackInfos.add(new TrackInfo("start_load_proto", 1d, "加载协议"));
        trackInfos.add(new TrackInfo("end_load_proto", 1d, "加载协议结束"));
        trackInfos.add(new TrackInfo("start_init_cache", 1d, "初始化缓存"));
        trackInfos.add(new TrackInfo("end_init_cache", 1d, "初始化缓存结束"));
        trackInfos.add(new TrackInfo("start_connect_server", 1d, "开始连接服务器"));
        trackInfos.add(new TrackInfo("end_connect_server", 1d, "连接服务器完成"));
        trackInfos.add(new TrackInfo("connect_server_fail", 1d, "连接失败"));
        trackInfos.add(new TrackInfo("connect_server_success", 1d, "连接成功"));
        trackInfos.add(new TrackInfo("account_login", 1d, "服务器登陆账号"));
        trackInfos.add(new TrackInfo("account_login_ok", 1d, "服务器登陆账号成功"));
        trackInfos.add(new TrackInfo("account_login_fail", 1d, "服务器登陆账号失败"));
        trackInfos.add(new TrackInfo("onpen_create_role", 1d, "打开创角界面"));
        trackInfos.add(new TrackInfo("click_close_regist", 1d, "关闭创建角色"));
        trackInfos.add(new TrackInfo("create_role", 1d, "创建角色"));
        trackInfos.add(new TrackInfo("load_role", 1d, "加载角色"));
        trackInfos.add(new TrackInfo("load_finish", 1d, "加载完成"));
        trackInfos.add(new TrackInfo("enter_mainScene", 1d, "进入主场景"));
    }

    /**
     * 分析目录下的打点日志
     *
     * @param directory 日志目录
     * @param channel   渠道
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param index     当前序号
     * @param size      总数
     * @return 分析结果
     */
    public String analysis(String directory, String channel, long startTime, long endTime, int index, int size) throws ParseException {
        // Resolves the rotated and current log files, then runs the list-based analysis on them.
        return analysis(getFiles(directory), channel, startTime, endTime, index, size);
    }

    /**
     * 有序的日志文件列表，当前日志文件 track.log 放在最后
     *
     * @param directory 日志目录
     * @return 文件路径列表
     */
    private List<String> getFiles(String directory) {
        List<String> list = new ArrayList<>();
        // Returns bare names in no guaranteed order, which is why the list is sorted below.
        String[] fileNames = new File(directory).list();
        String track = "track.log.";
        int len = fileNames.length;
        for (int i = 0; i < len; i++) {
            // Only rotated files named track.log.<suffix> match here; the current file is added
            // separately.
            if (fileNames[i].startsWith(track)) {
                list.add(trackDirectory + fileNames[i]);
            }
        }
        // Sorting is lexicographic, e.g. track.log.1, track.log.10, track.log.2.
        Collections.sort(list);
        // Added after sorting so that the live file always comes last.
        if (new File(trackDirectory + "track.log").exists()) {
            list.add(trackDirectory + "track.log");
        }
        return list;
    }

    /**
     * @param files     日志文件
     * @param channel   渠道
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param index     当前序号
     * @param size      总数
     * @return 分析结果
     */
    public String analysis(List<String> files, String channel, long startTime, long endTime, int index, int size) throws ParseException {
        logger.info("run.....[" + index + "/" + size + "]..................................." + System.currentTimeMillis());
        // Cleared so that ids from an earlier call on the same instance don't carry into this
        // window.
        excludeUids.clear();
        includeUids.clear();

        StringBuilder sb = new StringBuilder();
        // The first report line holds the window's start and end as yyyy-MM-dd HH:mm:ss in the
        // default zone.
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startTime)).append("\t").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endTime)).append("\n");
        Map<String, Map<String, GameTrack>> gameTrackMap = new HashMap<>();
        List<List<String>> fileLines = new ArrayList<>();
        int fileCount = files.size();
        for (int i = 0; i < fileCount; i++) {
            logger.info("load file " + files.get(i));
            // Every file is loaded before either pass, because include must see all files before
            // any counting starts.
            fileLines.add(FileUtil.readLines(files.get(i)));
        }

        // 包括玩家数
        int fileLineCount = fileLines.size();
        for (int i = 0; i < fileLineCount; i++) {
            // Must finish over every file before the counting pass: it fills includeUids and sets
            // type to 1, so only those devices are counted. With an empty file list, type keeps
            // whatever value it had before.
            include(fileLines.get(i), channel, startTime, endTime);
        }
        logger.info("包括玩家数量:" + includeUids.size());
        sb.append("包括玩家数量：" + includeUids.size() + "\n");
        // Drains the list from the front so that each file's lines become unreachable once they
        // are counted.
        while (fileLines.size() > 0) {
            analysis(fileLines.remove(0), gameTrackMap, startTime, endTime);
        }
        logger.info("设备数量:" + gameTrackMap.size());
        // Number of distinct device ids that have at least one kept record.
        sb.append("设备数量：" + gameTrackMap.size() + "\n");
        Map<String, Integer> numMap = new HashMap<>();
        Integer max = null;
        // Counts devices per trimmed step key. Each device adds at most one per step, because its
        // inner map is keyed by step.
        for (Map.Entry<String, Map<String, GameTrack>> entry : gameTrackMap.entrySet()) {
            Map<String, GameTrack> subMap = entry.getValue();
            for (Map.Entry<String, GameTrack> entry2 : subMap.entrySet()) {
                GameTrack gameTrack = entry2.getValue();
                String key = gameTrack.getKingdom().trim();
                Integer num = numMap.get(key);
                num = num != null ? num + 1 : 1;
                numMap.put(key, num);
            }
        }
        logger.info(sb.toString());
        int trackInfoCount = trackInfos.size();
        for (int i = 0; i < trackInfoCount; i++) {
            TrackInfo trackInfo = trackInfos.get(i);
            // A step with no kept records in any device produces no row.
            Integer num = numMap.get(trackInfo.getKingdom());
            if (num != null) {
                // The first step in list order that has a count becomes the 100% base for every
                // later row.
                if (max == null) {
                    max = num;
                }
                // 百分比
                int percent = (int) ((num.doubleValue() / max.doubleValue()) * 100);
                // A later step with more devices than the base, e.g. 220/200 = 110, is shown as
                // 100.
                percent = percent > 100 ? 100 : percent;
                // Row format: title, a space, the key, a tab, the device count, a tab, then the
                // percent followed by %.
                sb.append(trackInfo.getTitle()).append(" ").append(trackInfo.getKingdom()).append("\t").append(num).append("\t").append(percent).append("%").append("\n");
                logger.info(trackInfo.getTitle() + " " + trackInfo.getKingdom() + "\t" + num + "\t" + percent + "%");
            }
        }
        logger.info("end.....[" + index + "/" + size + "]..................................." + System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 按设备id归集时间范围内的打点，每个设备每种打点只保留一条
     *
     * @param lines        日志行
     * @param gameTrackMap 设备id -> (打点 -> 记录)
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @throws ParseException 时间格式错误
     */
    private void analysis(List<String> lines, Map<String, Map<String, GameTrack>> gameTrackMap, long startTime, long endTime) throws ParseException {
        int len = lines.size();
        for (int i = 0; i < len; i++) {
            GameTrack gameTrack = getGameTrack(lines.get(i).trim());
            String udId = gameTrack.getUdId();
            // Lines with no device id are skipped, and so are header lines, which carry DeviceId
            // as their id.
            if (udId != null && !udId.equals("DeviceId")) {// 表头直接忽略
                udId = udId.trim();
                long time = sdf.parse(gameTrack.getTime()).getTime();
                // The window is half-open: the start is inclusive and the end exclusive. Records
                // with no step key are dropped as well.
                if (gameTrack.getKingdom() == null || time < startTime || time >= endTime) {// 不在时间范围内忽略
                    continue;
                }
                // In include mode, only devices collected by include count. In exclude mode,
                // devices seen before the start are dropped.
                if (type == 1) {
                    if (!includeUids.contains(udId)) {// 包括的用户才分析
                        continue;
                    }
                } else if (type == 2) {
                    if (excludeUids.contains(udId)) {// 排除的用户
                        continue;
                    }
                }
                Map<String, GameTrack> map = gameTrackMap.get(udId);
                if (map == null) {
                    map = new HashMap<>();
                    gameTrackMap.put(udId, map);
                }
                // A later line for the same device and step replaces the earlier one, so file
                // order and line order decide which record is kept.
                map.put(gameTrack.getKingdom().trim(), gameTrack);
            }
        }
    }

    /**
     * 收集开始时间之前出现过的设备id
     *
     * @param lines     日志行
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @throws ParseException 时间格式错误
     */
    private void exclude(List<String> lines, long startTime, long endTime) throws ParseException {
        // Switches the instance to exclude mode for the per-line pass.
        type = 2;
        int len = lines.size();
        for (int i = 0; i < len; i++) {
            GameTrack gameTrack = getGameTrack(lines.get(i).trim());
            long time = sdf.parse(gameTrack.getTime()).getTime();
            // A device seen at any time before the start is recorded, whatever its channel.
            if (gameTrack.getUdId() != null && time < startTime) {
                excludeUids.add(gameTrack.getUdId().trim());
            }
        }
    }

    /**
     * 收集开始时间之后出现过且属于渠道的设备id
     *
     * @param lines     日志行
     * @param channel   渠道，为 null 时不限
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @throws ParseException 时间格式错误
     */
    private void include(List<String> lines, String channel, long startTime, long endTime) throws ParseException {
        // Switches the instance to include mode for the per-line pass.
        type = 1;
        int len = lines.size();
        for (int i = 0; i < len; i++) {
            GameTrack gameTrack = getGameTrack(lines.get(i).trim());
            // Header lines are skipped before their time field is parsed.
            if ("DeviceId".equals(gameTrack.getUdId())) {// 表头直接忽略
                continue;
            }
            long time = sdf.parse(gameTrack.getTime()).getTime();
            // 分析时期的用户
            if (gameTrack.getUdId() != null && time >= startTime) {
                // Matches by prefix, e.g. channel "ab" admits creative "ab01"; a null channel
                // admits every line.
                if (channel == null || gameTrack.getCreative().startsWith(channel)) {
                    includeUids.add(gameTrack.getUdId().trim());
                }
            }
        }
    }


    /**
     * Maps one JSON object to a GameTrack; fields absent from the line stay null.
     */
    private GameTrack getGameTrack(String txt) {
        return gson.fromJson(txt, GameTrack.class);

    }

    /**
     * Runs with a hard-coded window, whose bounds are parsed as local midnights, and no channel
     * filter, then writes the report file. Failures are printed, not rethrown.
     */
    public static void analysis() {
        String[] channels = {null};
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            String[] dates = {"2023-10-10", "2023-10-12"};
            long startTime = simpleDateFormat.parse(dates[0]).getTime();
            long endTime = simpleDateFormat.parse(dates[1]).getTime();
            analysis(channels[0], startTime, endTime, 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void analysis(String channel, long startTime, long endTime, int index, int size) {

        try {
            GameTrackAnalysis gameTrackAnalysis = new GameTrackAnalysis();
            String analysis = gameTrackAnalysis.analysis(trackDirectory, channel, startTime, endTime, index, size);
            // E.g. channel "ab" gives track_out/ab/, and a null channel gives track_out/.
            String dir = OUT_DIRECTORY + (channel != null ? channel + File.separator : "");
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dataFormat = simpleDateFormat.format(startTime);
            // The name combines the start day with the current milliseconds, so repeated runs
            // write separate files.
            String file = dir + dataFormat + "_track_stat_" + System.currentTimeMillis() + ".txt";
            FileUtil.writeFile(file, analysis, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same run as above but returns the report text instead of writing it; returns an empty string
     * on any failure.
     */
    public static String analysisResult(String channel, long startTime, long endTime, int index, int size) {

        try {
            GameTrackAnalysis gameTrackAnalysis = new GameTrackAnalysis();
            return gameTrackAnalysis.analysis(trackDirectory, channel, startTime, endTime, index, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Command-line entry that runs the hard-coded window.
     */
    public static void main(String[] args) throws Exception {
        analysis();
    }



}
