package app.channel

/** The radio band a channel chart lists: 2.4 GHz, or the 5 GHz channel groups. */
sealed class Band {
    object Band24 : Band()

    object BandChannels : Band()
}

/** The channel width a chart entry spans. */
sealed class Bandwidth {
    object Width20 : Bandwidth()

    object Width40 : Bandwidth()

    object Width80 : Bandwidth()
}
