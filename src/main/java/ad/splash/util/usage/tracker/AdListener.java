/*
 * Tracks app usage time on the main thread and reports it when enough time has passed. start()
 * posts the first tick after 5 seconds, and tickHandler then posts itself again every 30 seconds
 * with arg1 raised by one. The first tick makes sure a random UUID is stored and stamps
 * lastTickTime. Later ticks add the time since the previous tick to a long kept in the default
 * MMKV store. When isTimeout() holds on a tick, report() sends the stored long, the UUID and the
 * SDK level through UsageReporter, and on success it resets the stored values.
 */
package ad.splash.util.usage.tracker;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ad.splash.util.env.UsageCallback;
import ad.splash.util.env.UsageReporter;

import static ad.splash.util.codec.StringDecoder.decode;

public class AdListener {
    public static final String prefKey = decode(new byte[]{}, new byte[]{});
    /**
     * Wall-clock milliseconds of the previous tick, shared by all ticks; it is set on tick 1
     * before any later tick reads it.
     */
    public static long lastTickTime = 0;
    public static final int MSG_TICK = 1;

    public static long setLastTickTime(long lastTickTime) {
        AdListener.lastTickTime = lastTickTime;
        return lastTickTime;
    }

    /**
     * 定时上报
     */
    public static void report() {
        // A stored value of zero means there is nothing to send, so no request is made.
        long lastUseTime = MMKV.defaultMMKV().decodeLong(decode(new byte[]{}, new byte[]{}), 0);
        if (lastUseTime == 0) {
            decode(new byte[]{}, new byte[]{});
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(decode(new byte[]{}, new byte[]{}), lastUseTime);
        String uuid = MMKV.defaultMMKV().decodeString(decode(new byte[]{}, new byte[]{}));
        params.put(decode(new byte[]{}, new byte[]{}), uuid);
        params.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
        // onSuccess stamps the current time, stores a fresh UUID and writes zero under stored
        // keys; onError changes nothing, so the stored values stay for a later attempt.
        UsageReporter.getInstance().track(params, new UsageCallback() {
            @Override
            public void onSuccess(String response) {
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});
                MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), UUID.randomUUID().toString());
                MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), 0);
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * 判断当前时间与记录的时间的间隔是否达到10分钟，没有记录时先记录当前时间
     *
     * @return true 为不少于10分钟。
     */
    public static boolean isTimeout() {
        // With no stored time, the current time is stored and false is returned, so the ten-minute
        // window starts from this call.
        long lastUseTime = MMKV.defaultMMKV().decodeLong(decode(new byte[]{}, new byte[]{}), 0);
        if (lastUseTime == 0) {
            MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            return false;
        }
        // Example: a stored 1,000,000 with a current time of 1,600,000 gives 600,000 ms, exactly
        // ten minutes, so the result is true; 599,999 would give false. A zero or negative
        // difference falls through to false.
        long timeDifference = System.currentTimeMillis() - lastUseTime;
        if (timeDifference <= 0) {
            decode(new byte[]{}, new byte[]{});
        } else {
            if (timeDifference < 10 * 60 * 1000) {
                decode(new byte[]{}, new byte[]{});
                return false;
            } else {
                decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    public static Handler getTickHandler() {
        return tickHandler;
    }

    // 每30秒累计一次使用时长，间隔达到后上报
    public static Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            decode(new byte[]{}, new byte[]{});
            if (MSG_TICK == msg.what) {
                // arg1 counts ticks, starting at 1 from start() and growing by one on each
                // re-post.
                int count = msg.arg1;
                switch (count) {
                    case 1:
                        // Only the first tick runs this branch; it stores a UUID if none is stored
                        // yet, so later reports have an identifier.
                        long timeRecord = MMKV.defaultMMKV().decodeLong(decode(new byte[]{}, new byte[]{}), 0);
                        if (timeRecord == 0) {
                            decode(new byte[]{}, new byte[]{});
                            decode(new byte[]{}, new byte[]{});
                            // 生成用户标识 如果 没有uuid 就生成一个
                            String uuid = MMKV.defaultMMKV().decodeString(decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(uuid)) {
                                uuid = UUID.randomUUID().toString();
                                MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), uuid);
                            }
                        } else {
                            decode(new byte[]{}, new byte[]{});
                            decode(new byte[]{}, new byte[]{});
                        }
                        setLastTickTime(System.currentTimeMillis());
                        break;
                    default:
                        decode(new byte[]{}, new byte[]{});
                        decode(new byte[]{}, new byte[]{});
                        decode(new byte[]{}, new byte[]{});
                        // Elapsed time since the previous tick, normally about 30,000 ms, is added
                        // to the stored total. For example, 60,000 stored plus 30,000 gives
                        // 90,000. Restamping lastTickTime right after keeps the same interval from
                        // being counted twice.
                        long useTime = System.currentTimeMillis() - getLastTickTime();
                        decode(new byte[]{}, new byte[]{});
                        long recordTime = MMKV.defaultMMKV().decodeLong(decode(new byte[]{}, new byte[]{}), 0);
                        long lastUseTime = recordTime + useTime;

                        decode(new byte[]{}, new byte[]{});
                        MMKV.defaultMMKV().encode(decode(new byte[]{}, new byte[]{}), lastUseTime);
                        setLastTickTime(System.currentTimeMillis());
                        break;
                }

                // The next tick is built before the timeout check and posted afterwards, so the
                // 30-second loop continues whether or not a report was started.
                Message message = Message.obtain();
                message.what = MSG_TICK;
                message.arg1 = count + 1;
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});

                // report() only starts an asynchronous request, so this tick does not wait for the
                // reply.
                if (checkTimeout()) {
                    decode(new byte[]{}, new byte[]{});
                    decode(new byte[]{}, new byte[]{});
                    onTimeout();
                }
                decode(new byte[]{}, new byte[]{});
                decode(new byte[]{}, new byte[]{});
                getTickHandler().sendMessageDelayed(message, 30000);
            }
        }
    };

    public static long getLastTickTime() {
        return lastTickTime;
    }


    public static boolean checkTimeout() {
        return isTimeout();
    }

    public static void onTimeout() {
        //上报
        report();
    }

    /**
     * Each call posts its own first message, so every call starts a separate chain of ticks
     * beginning at count 1.
     */
    public static void start() {
        Message message = Message.obtain();
        message.what = MSG_TICK;
        message.arg1 = 1;
        tickHandler.sendMessageDelayed(message, 5000);
    }

}
