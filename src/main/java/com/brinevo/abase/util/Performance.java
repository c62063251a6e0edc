/*
 * A stopwatch that prints elapsed times to standard output under the label given at construction.
 * startTime is fixed when the object is created, while lastTime moves on each pass call, so pass
 * reports both the time since the previous pass and the total. showExceed prints only when the
 * total goes beyond a threshold given in seconds.
 */
package com.brinevo.abase.util;

public class Performance {
    private String name;
    
    private long startTime;
    private long lastTime;
    
    public Performance(String name) {
        this.name = name;
        startTime = System.currentTimeMillis();
        lastTime = startTime;
    }
    
    public long second() {
        long passTime = System.currentTimeMillis() - startTime;
        return passTime / 1000;
        
    }
    
    public void showExceed(int sec) {
        long passTime = System.currentTimeMillis() - startTime;
        long minute = 0;
        long second = 0;
        long millisecond = 0;
        
        // Splits the elapsed milliseconds into minutes, seconds and milliseconds: 125,300 ms gives
        // 2 min, 5 s, 300 ms. Exactly 1000 ms is not split and shows as 0 s 1000 ms.
        if (passTime > 60 * 1000) {
            minute = passTime / 1000 / 60;
            passTime = passTime - minute * 1000 * 60;
        }
        
        if (passTime > 1000) {
            second = passTime / 1000;
            passTime = passTime - second * 1000;
            millisecond = passTime;
        }
        else {
            millisecond = passTime;
        }
        
        // Only whole seconds are compared, so with sec 2 a run of 2.9 s gives 2 and prints
        // nothing.
        if (minute * 60 + second > sec) {
            String msg = StringUtil.buildString(name, " ", " passtime:", String.valueOf(minute), " 分 ", String.valueOf(second), " 秒 ", String.valueOf(millisecond), "毫秒");
            System.out.println(msg);
        }
    }
    
    public void pass() {
        pass("");
    }
    
    public void pass(String otherMsg) {
        // Time since the last pass call, or since construction for the first call.
        long passTime1 = System.currentTimeMillis() - lastTime;
        long minute1 = 0;
        long second1 = 0;
        long millisecond1 = 0;
        
        if (passTime1 > 60 * 1000) {
            minute1 = passTime1 / 1000 / 60;
            passTime1 = passTime1 - minute1 * 1000 * 60;
        }
        
        if (passTime1 > 1000) {
            second1 = passTime1 / 1000;
            passTime1 = passTime1 - second1 * 1000;
            millisecond1 = passTime1;
        }
        else {
            millisecond1 = passTime1;
        }
        
        long passTime = System.currentTimeMillis() - startTime;
        long minute = 0;
        long second = 0;
        long millisecond = 0;
        
        if (passTime > 60 * 1000) {
            minute = passTime / 1000 / 60;
            passTime = passTime - minute * 1000 * 60;
        }
        
        if (passTime > 1000) {
            second = passTime / 1000;
            passTime = passTime - second * 1000;
            millisecond = passTime;
        }
        else {
            millisecond = passTime;
        }
        
        String msg = StringUtil.buildString(name, " ", otherMsg, " 操作时间:", String.valueOf(minute1), " 分 ", String.valueOf(second1), " 秒 ", String.valueOf(millisecond1), "毫秒", " 总时间:", String.valueOf(minute),
                " 分 ", String.valueOf(second), " 秒 ", String.valueOf(millisecond), "毫秒");
        // Reset after the message is built, so the next pass measures from this point.
        lastTime = System.currentTimeMillis();
        System.out.println(msg);
    }
}
