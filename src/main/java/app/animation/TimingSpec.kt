package app.animation

/**
 * Marks a transition's timing (AnimationTiming: its duration and whether it plays reversed).
 */
interface TimingSpec
