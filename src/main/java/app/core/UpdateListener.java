/*
 * Callback that receives one MeetupEventRecord per onUpdate call.
 */
package app.core;

import meetups.MeetupEventRecord;

public interface UpdateListener {
    void onUpdate(MeetupEventRecord record);
}
