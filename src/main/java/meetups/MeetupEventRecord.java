package meetups;

/** The record UpdateListener hands each update; it reads no member of it. */
public class MeetupEventRecord {
}
