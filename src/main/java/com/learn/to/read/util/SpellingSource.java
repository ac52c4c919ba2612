/*
 * Turns space-separated sound names into chart items and syllable tables for the pinyin screens.
 * chart looks up each item's picture by name at run time and, for finals and whole syllables,
 * expands the name into four toned sound names; table splits each row string into its own list.
 * The groups in getSpellingList line up with the seven xSpellings tables, and each table has one
 * row per initial of its group, in the group's order. Every call builds fresh lists, so callers
 * may change them.
 */
package com.learn.to.read.util;

import com.learn.to.read.App;
import com.learn.to.read.entity.PinyinModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pinyin charts and spelling tables. A sound name is the file name of pinyin/<name>.MP3 in the
 * assets; ü is written v, and a digit marks the tone. The picture of item x is drawable py_x.
 */
public class SpellingSource {
    /**
     * Names are split on single spaces, so exactly one space must separate them. Two spaces would
     * yield an empty name, and so an item looked up as "py_" whose toned sounds would be
     * "1,2,3,4".
     */
    private static final String INITIALS = "b p m f d t n l g k h j q x zh ch sh r z c s y w";
    private static final String FINALS = "a o e i u v ai ei ui ao ou iu ie ve er an en in un vn ang eng ing ong";
    private static final String WHOLE_SYLLABLES = "zhi chi shi ri zi ci si yi wu yu ye yue yuan yin yun ying";

    /**
     * Reads a whole text file; a file that cannot be read gives "".
     */
    public static String readFile(String path) {
        // Reads the whole file into memory at once and decodes it as UTF-8. Malformed bytes do not
        // throw but become U+FFFD, while any exception is printed and swallowed.
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * For a name such as "an", the icon is drawable py_an. The sounds are "an1,an2,an3,an4" with
     * tones, or just "an" without.
     */
    private static ArrayList<PinyinModel> chart(String names, boolean tones) {
        ArrayList<PinyinModel> models = new ArrayList<>();
        App app = App.getContext();
        for (String name : names.split(" ")) {
            // This looks the drawable up by resource name, not by R constant, so a missing or
            // misnamed drawable gives icon 0 rather than a build error.
            int icon = app.getResources().getIdentifier("py_" + name, "drawable", app.getPackageName());
            String sounds = tones ? name + "1," + name + "2," + name + "3," + name + "4" : name;
            models.add(new PinyinModel(icon, sounds));
        }
        return models;
    }

    /**
     * The 23 initials (声母), each one sound.
     */
    public static ArrayList<PinyinModel> getDefaultPinyins() {
        return chart(INITIALS, false);
    }

    /**
     * The 24 finals (韵母), each in its four tones.
     */
    public static ArrayList<PinyinModel> getFinals() {
        return chart(FINALS, true);
    }

    /**
     * The 16 whole syllables (整体认读音节), each in its four tones.
     */
    public static ArrayList<PinyinModel> getCharacterReadings() {
        return chart(WHOLE_SYLLABLES, true);
    }

    /**
     * The groups of initials; the first initial of a group picks its table.
     */
    public static List<String> getSpellingList() {
        // Each group pairs with one table: b with bSpellings, d with dSpellings, g with
        // gSpellings, j with jSpellings, z with zSpellings and r with rSpellings. The zh group
        // pairs with defaultSpellings, whose rows start with zh, ch and sh.
        return Arrays.asList("b p m f", "d t n l", "g k h", "j q x", "z c s", "r y w", "zh ch sh");
    }

    private static ArrayList<ArrayList<String>> table(String... rows) {
        ArrayList<ArrayList<String>> table = new ArrayList<>();
        for (String row : rows) {
            // Arrays.asList is fixed-size, so each row is copied into its own ArrayList that
            // callers may grow or shrink. Rows keep the order of the arguments, e.g. row 2 of
            // bSpellings holds the m syllables.
            table.add(new ArrayList<>(Arrays.asList(row.split(" "))));
        }
        return table;
    }

    public static ArrayList<ArrayList<String>> bSpellings() {
        return table("ba bo bai bei bao ban ben bang beng bi bie biao bian bin bing bu",
                "pa po pai pei pao pou pan pen pang peng pi pie piao pian pin ping pu",
                "ma mo me mai mei mao mou man men mang meng mi mie miao miu mian min ming mu",
                "fa fo fei fou fan fen fang feng fu");
    }

    public static ArrayList<ArrayList<String>> dSpellings() {
        return table("da de dai dei dao dou dan den dang deng dong di die diao diu dian ding du duo dui duan dun",
                "ta te tai tao tou tan tang teng tong ti tie tiao tian ting tu tuo tui tuan tun",
                "na ne nai nei nao nou nan nen nang neng nong ni nie niao niu nian nin niang ning nu nuo nuan nv nve",
                "la le lai lei lao lou lan lang leng long li lia lie liao liu lian lin liang ling lu luo luan lun lv lve");
    }

    public static ArrayList<ArrayList<String>> gSpellings() {
        return table("ga ge gai gei gao gou gan gen gang geng gong gu gua guo guai gui guan gun guang",
                "ka ke kai kao kou kan ken kang keng kong ku kua kuo kuai kui kuan kun kuang",
                "ha he hai hei hao hou han hen hang heng hong hu hua huo huai hui huan hun huang");
    }

    public static ArrayList<ArrayList<String>> jSpellings() {
        return table("ji jia jie jiao jiu jian jin jiang jing jiong ju jue juan jun",
                "qi qia qie qiao qiu qian qin qiang qing qiong qu que quan qun",
                "xi xia xie xiao xiu xian xin xiang xing xiong xu xue xuan xun");
    }

    public static ArrayList<ArrayList<String>> zSpellings() {
        return table("za ze zai zei zao zou zan zen zang zeng zong zu zuo zui zuan zun",
                "ca ce cai cao cou can cen cang ceng cong cu cuo cui cuan cun",
                "sa se sai sao sou san sen sang seng song su suo sui suan sun");
    }

    public static ArrayList<ArrayList<String>> rSpellings() {
        return table("re rao rou ran ren rang reng rong ru ruo rui ruan run",
                "ya yao you yan yang yong",
                "wa wo wai wei wan wen wang weng");
    }

    public static ArrayList<ArrayList<String>> defaultSpellings() {
        return table("zha zhe zhai zhei zhao zhou zhan zhen zhang zheng zhong zhu zhua zhuo zhui zhuai zhuan zhun zhuang",
                "cha che chai chao chou chan chen chang cheng chong chu chuo chui chuai chuan chun chuang",
                "sha she shai shei shao shou shan shen shang sheng shu shua shuo shui shuai shuan shun shuang");
    }
}
