package com.pelrinor.assistant2.util;

import com.pelrinor.assistant2.model.ItemBrief;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.P10007FocusImageRes;
import com.pelrinor.assistant2.protocol.P10011HotWordsRes;
import com.pelrinor.assistant2.protocol.P10015GameListRes;

import java.util.ArrayList;

/**
 * 协议转换器
 *
 * 协议数据转换成UI元素的数据结构
 */
public class ProtocolConverter {

    /**
     * Fields go to setters by position, not by name: the summary goes to setUrl, the image address
     * to setSummary, the game value to setTotal, a hot value above 0 enables the item, and info
     * type 3 marks it selected.
     */
    public static ArrayList<ItemInfo> toNewsItems(P10005ListRes res)
    {
        ArrayList<ItemInfo> info = null;
        if (res.getResult() == 1)
        {
            int count = res.getDataSize();
            info = new ArrayList<>(count);
            for (int i = 0; i < count; ++i)
            {
                ItemInfo item = new ItemInfo();
                item.setIndex(res.getId(i));
                item.setTitle(res.getTitle(i));
                item.setUrl(res.getSummary(i));
                item.setSummary("http://" + res.getHost() + res.getImgUrl(i));
                // 1000L makes the multiplication long, so 3,000,000 times 1000 stays 3,000,000,000
                // instead of wrapping as an int product would.
                item.setTimestamp(res.getDate(i) * 1000L);
                item.setCount(res.getReadCount(i));
                item.setEnabled(res.getHot(i) > 0);
                item.setTotal(res.getGame(i));
                item.setSelected(res.getInfoType(i) == 3);
                info.add(item);
            }
        }
        return info;
    }

    /**
     * The built image address is stored through setTitle and the title through setUrl.
     */
    public static ArrayList<ItemBrief> toBannerItems(P10007FocusImageRes res)
    {
        ArrayList<ItemBrief> info = null;
        if (res.getResult() == 1)
        {
            int count = res.getDataSize();
            info = new ArrayList<>(count);
            for (int i = 0; i < count; ++i)
            {
                ItemBrief item = new ItemBrief();
                item.setIndex(res.getId(i));
                item.setTitle("http://" + res.getHost() + res.getImgUrl(i));
                item.setUrl(res.getTitle(i));
                item.setSummary(res.getSummary(i));
                info.add(item);
            }
        }
        return info;
    }

    public static ArrayList<String> toHotWords(P10011HotWordsRes res)
    {
        ArrayList<String> hotwords = null;
        if (res.getResult() == 1)
        {
            int count = res.getDataSize();
            hotwords = new ArrayList<>(count);
            for (int i = 0; i < count; ++i)
            {
                hotwords.add(res.getName(i));
            }
        }
        return hotwords;
    }

    public static ArrayList<ZoneItem> toGameItems(P10015GameListRes res)
    {
        ArrayList<ZoneItem> items = null;
        if (res.getResult() == 1)
        {
            int count = res.getDataSize();
            items = new ArrayList<>(count);

            for (int i = 0; i < count; ++i)
            {
                ZoneItem zone = new ZoneItem();
                zone.setIndex(res.getId(i));
                zone.setName(res.getName(i));
                zone.setImgUrl(res.getSummary(i));
                zone.setDate("http://" + res.getHost() + res.getDir(i) + "zs-icon.png");
                zone.setType(res.getArticleTitle(i));
                zone.setTimestamp(res.getArticleAddTime(i) * 1000L);
                items.add(zone);
            }
        }
        return items;
    }
}
