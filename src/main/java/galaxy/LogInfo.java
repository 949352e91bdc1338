/*
 * Routes messages to Android's Log at one of four levels, using the function name as the log tag.
 * LOG_DEBUG, LOG_INFO, LOG_WARN and LOG_ERROR map to Log.d, Log.i, Log.w and Log.e.
 */
package galaxy;

import android.util.Log;

public class LogInfo
{
    public enum LogLevel
    {
        LOG_DEBUG   (0),
        LOG_INFO    (1),
        LOG_WARN    (2),
        LOG_ERROR   (3);

        final int m_logLevel;

        LogLevel(final int logLevel)
        {
            this.m_logLevel = logLevel;
        }
    }

    /**
     * Picks the android.util.Log method from the level; functionName becomes the tag that filters
     * the entry in the log output.
     */
    public static void Log(LogLevel logLevel, String functionName, String logInfo)
    {
        switch (logLevel)
        {
            case LOG_DEBUG:
            {
                Log.d(functionName, logInfo);
                break;
            }
            case LOG_INFO:
            {
                Log.i(functionName, logInfo);
                break;
            }
            case LOG_WARN:
            {
                Log.w(functionName, logInfo);
                break;
            }
            case LOG_ERROR:
            {
                Log.e(functionName, logInfo);
                break;
            }

            // Any level outside the four cases above is written at debug level.
            default:
            {
                Log.d(functionName, logInfo);
                break;
            }
        }
    }
}
