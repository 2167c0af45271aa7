/*
 * Draws items from a list at random, weighted by the caller's weight function, either with or
 * without replacement. Each draw is a number from 1 to the current total weight that is then
 * located within the items' weight ranges. The with-replacement version finds it by binary search
 * over running sums, and the without-replacement version by walking the items still available.
 * Both return an empty list when the weights sum to zero.
 */
package com.syralor.blcx.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 抽签算法研究
 */
public class RandomUtils {
    /**
     * 按权重，不放回随机取出多个元素
     *
     * @param weightFunction 获取权重
     * @param randomNum      生成随机数的数量
     */
    public static <T> List<T> randomNotPutBack(List<T> randomList, Function<T, Integer> weightFunction, int randomNum) {

        int totalWeight = 0;
        for (int i = 0; i < randomList.size(); i++) {
            totalWeight += weightFunction.apply(randomList.get(i));
        }

        // When every weight is zero, nothing is returned, even if randomNum is at least the list
        // size.
        if (totalWeight == 0) {
            return new ArrayList<>();
        }

        // Asking for as many items as the list holds, or more, returns a copy of the whole list in
        // its original order.
        if (randomList.size() <= randomNum) {
            return randomList.stream().collect(Collectors.toList());
        }

        // Picked positions are tracked by index, not by value, so equal elements stay distinct.
        Set<Integer> alreadyGetSet = new HashSet<>();
        List<T> result = new ArrayList<>();
        for (int i = 0; i < randomNum; i++) {
            //随机权重
            if (totalWeight == 0) {
                break;
            }
            // Gives 1..totalWeight inclusive. With weights 1,2,3,4 and a draw of 4, the walk below
            // subtracts 1 (leaving 3), then sees 3 > 2 and subtracts 2 (leaving 1), then picks the
            // third item because 1 <= 3.
            int randomValue = ThreadLocalRandom.current().nextInt(1, totalWeight + 1);
            for (int index = 0; index < randomList.size(); index++) {
                if (!alreadyGetSet.contains(index)) {
                    T item = randomList.get(index);
                    int weight = weightFunction.apply(item);
                    if (randomValue <= weight) {
                        alreadyGetSet.add(index);
                        result.add(item);
                        //不放回抽取，总权值减去已选中的权值
                        totalWeight -= weight;
                        break;
                    }
                    // Skipping an item moves the draw past that item's share of the range.
                    randomValue = randomValue - weight;
                }
            }
        }

        return result.stream().collect(Collectors.toList());
    }

    /**
     * 按权重，放回随机取出多个元素
     *
     * @param weightFunction 获取权重
     * @param randomNum      生成随机数的数量
     */
    public static <T> List<T> randomPutBack(List<T> randomList, Function<T, Integer> weightFunction, int randomNum) {
        List<T> result = new ArrayList<>();
        int totalWeight = 0;
        //随机权重数组
        int[] weightArray = new int[randomList.size()];
        for (int i = 0; i < randomList.size(); i++) {
            totalWeight += weightFunction.apply(randomList.get(i));
            //权值放入数组，方便使用二分查找
            weightArray[i] = totalWeight;
        }

        if (totalWeight == 0) {
            return result;
        }

        // With cumulative sums 1,3,6,10, a draw of 5 isn't found. The insertion point is 2, so the
        // third item (range 4..6) is chosen.
        for (int i = 0; i < randomNum; i++) {
            //随机权重
            int randomValue = ThreadLocalRandom.current().nextInt(1, totalWeight + 1);
            //找到随机权重的位置
            int index = Arrays.binarySearch(weightArray, randomValue);
            //找不到时取插入点
            index = index < 0 ? (-index - 1) : index;
            // Zero-weight items repeat the previous running sum. With weights 2,0,3 (sums 2,2,5),
            // a draw of 2 may land on index 1, and this loop moves back to index 0.
            while (index > 0 && weightArray[index - 1] == weightArray[index]) {
                index--;
            }
            result.add(randomList.get(index));
        }

        return result.stream().collect(Collectors.toList());
    }




    /**
     * Prints pick frequencies. With the weights used here they should come out near 1:2:3:4.
     */
    public static void main(String[] args) {
        List<Integer> list = List.of(1, 2, 3, 4);
        List<Integer> result = randomPutBack(list, (integer) -> integer, 1000000);
        Map<Integer, Integer> map = new HashMap<>();
        for (Integer integer : result) {
            Integer num = map.getOrDefault(integer, 0);
            map.put(integer, num + 1);
        }
        //验证权重
        System.out.println("按权重放回随机取出多个算法：" + map);

        result = randomNotPutBack(list, (integer) -> integer, 2);
        System.out.println("按权重不放回随机取出多个算法：" + result);
        // Asks for more items than the list holds, which returns the whole list unshuffled.
        result = randomNotPutBack(list, (integer) -> integer, 100);
        System.out.println("按权重不放回随机取出多个算法：" + result);

    }
}
