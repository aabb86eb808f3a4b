/*
 * Parses a text session description line by line into session-level fields and a list of media
 * sections. parse splits the input on CRLF, drops empty pieces and feeds each line to parseLine,
 * which reads the type letter before '=' and hands the rest to a matching SdpParser function.
 * Lines before the first accepted m= line fill this object's own fields; each accepted m= line
 * appends a new SdpMediaSection, and every later line fills that newest section instead. Nothing
 * is reset between parse calls, and equals and hashCode read whatever state the calls left behind.
 */
package sdp

class SessionDescription {
    // Session lines
    private var version: SdpVersion = SdpVersion(0) // v=
    /**
     * Like the session fields below, this stays null (lists stay empty) until a matching line
     * arrives before the first accepted m= line. After that point parseLine writes to the current
     * section instead, so within one parse these fields no longer change.
     */
    private var origin: SdpOrigin? = null
    private var sessionName: SdpSessionName? = null

    private var information: SdpInformation? = null
    private var uri: SdpUri? = null
    private var email: SdpEmail? = null
    private var phone: SdpPhone? = null
    private var timeZones: SdpTimeZone? = null
    private var repeat: SdpRepeat? = null

    private var timing: SdpTiming? = null

    private var connection: SdpConnection? = null

    /**
     * Collects every accepted session-scope b= line in input order, duplicates included. The
     * single-valued fields keep only the last matching line.
     */
    private var bandwidths: MutableList<SdpBandwidth> = mutableListOf()

    private var media: SdpMedia? = null

    /**
     * Holds session-scope a= values accepted by parseMediaAttribute. That parser is the first one
     * tried in the a= chain, so any value it accepts never reaches the more specific parsers.
     */
    private var mediaAttributes: MutableList<SdpAttribute> = mutableListOf()
    private var groups: MutableList<SdpGroup> = mutableListOf()
    private var direction: SdpDirection? = null
    private var groupAttr: SdpGroupAttribute? = null
    /**
     * List fields such as this one grow by one entry per accepted line. Their order is the input
     * order, and equals depends on that order.
     */
    private var rtpMaps: MutableList<SdpRtpMap> = mutableListOf()
    private var fmtps: MutableList<SdpFmtp> = mutableListOf()
    private var candidateLines: MutableList<SdpCandidate> = mutableListOf()
    private var rtcpFb: SdpRtcpFeedback? = null
    private var ssrcs: MutableList<SdpSsrc> = mutableListOf()
    private var iceUfrag: SdpIceUfrag? = null
    private var icePwd: SdpIcePwd? = null
    private var sctpMap: SdpSctpMap? = null
    private var rtcpMux: SdpRtcpMux? = null

    private var fingerprint: SdpFingerprint? = null

    private var setup: SdpSetup? = null

    private var mid: SdpMid? = null

    private var msid: SdpMsid? = null
    private var rtcpPort: SdpRtcpPort? = null
    private var sctpPort: SdpSctpPort? = null
    private var maxPtime: SdpMaxPtime? = null
    private var cryptos: MutableList<SdpCrypto> = mutableListOf()
    private var recvOnly: SdpRecvOnly? = null
    private var simulcastStreams: SdpSimulcastStreams? = null
    private var extmap: SdpExtmap? = null
    private var candidateLists: MutableList<SdpCandidateList> = mutableListOf()
    private var ssrcGroupList: MutableList<SdpSsrcGroupList> = mutableListOf()
    private var iceOptions: SdpIceOptions? = null
    private var remoteCandidates: MutableList<SdpRemoteCandidates> = mutableListOf()
    private var extmapAllowMixed: SdpExtmapAllowMixed? = null
    private var rtcpOutput: SdpRtcpOutput? = null
    private var iceLite: SdpIceLite? = null
    private var rtcpMuxOnly: SdpRtcpMuxOnly? = null
    private var rtcpFbList: MutableList<SdpRtcpFbList> = mutableListOf()
    private var rtcpMuxes: MutableList<SdpRtcpMuxList> = mutableListOf()
    private var simulcast: SdpSimulcast? = null
    private var rid: SdpRid? = null
    private var ssrcGroups: SdpSsrcGroups? = null
    private var imageAttr: SdpImageAttr? = null
    private var candidates: SdpCandidates? = null
    private var dtlsSetup: SdpDtlsSetup? = null
    private var msidSemantic: SdpMsidSemanticAttr? = null
    private var groupSemantics: SdpGroupSemantics? = null
    private var rtpExtensions: MutableList<SdpRtpExtension> = mutableListOf()
    private var iceOptionsLite: SdpIceOptionsLite? = null
    private var rtcpSsrc: SdpRtcpSsrc? = null
    private var rtpMapDefault: SdpRtpMapDefault? = null
    private var rtcpFeedback: SdpRtcpFeedbackList? = null
    private var sctpConfig: SdpSctpConfig? = null
    private var ssrcGroup: SdpSsrcGroup? = null
    private var floorId: SdpBfcpFloorId? = null
    /**
     * Catch-all for a= values that every earlier attribute parser returned null for, kept in input
     * order.
     */
    private var unknownLines: MutableList<SdpUnknownAttribute> = mutableListOf()
    /**
     * Public and mutable, with one entry per accepted m= line in input order. parseLine always
     * writes into the last entry, so code that appends here between parse calls changes where
     * later lines land.
     */
    val mediaSections: MutableList<SdpMediaSection> = mutableListOf()

    /**
     * Checks the line shape, picks the scope, then dispatches on the type letter. Type letters
     * with no branch, and known letters whose parser returns null, leave the when without storing
     * anything. Such lines are dropped without error; only a malformed prefix throws.
     */
    private fun parseLine(line: String) {
        // A line needs a type letter plus '=' in second position. For example, "v=0" passes with
        // type 'v' and value "0", "v" throws for being too short, and "ab=1" throws because its
        // second character is 'b'.
        if (line.length < 2 || line[1] != '=') {
            throw IllegalArgumentException("Invalid SDP line")
        }
        val type = line[0]
        // The value is everything after the '=' with no trimming, so surrounding spaces reach the
        // parsers unchanged.
        val value = line.substring(2)

        // The scope is chosen once per line. Null means no m= line has been accepted yet, so the
        // value lands on this object; otherwise it lands on the most recent section. Example: with
        // a v= line, then an m= line that parseMedia accepts, then a b= line, the v= value goes to
        // this.version and the b= value goes to that section's bandwidths.
        var last = if (mediaSections.isEmpty()) {
            null
        } else {
            mediaSections.last()
        }

        when (type) {
            'v' -> {
                // v=, o= and s= are routed by scope like everything else. A v= line after an m=
                // line therefore sets the section's version and leaves the session value
                // untouched.
                val r = SdpParser.parseVersion(value)
                // The return is reached only on success. When the parser returns null, the branch
                // ends, the when exits, and the line is discarded.
                if (null != r) {
                    if (null != last) {
                        last.version = r
                    } else {
                        this.version = r
                    }
                    return
                }
            }

            'o' -> {
                // Single-valued: a second o= line in the same scope replaces the first.
                val r = SdpParser.parseOrigin(value)
                if (null != r) {
                    if (null != last) {
                        last.origin = r
                    } else {
                        this.origin = r
                    }
                    return
                }
            }

            's' -> {
                val r = SdpParser.parseSessionName(value)
                if (null != r) {
                    if (null != last) {
                        last.sessionName = r
                    } else {
                        this.sessionName = r
                    }
                    return
                }
            }

            'i' -> {
                // A repeated i= line in the same scope overwrites the earlier one. An i= line
                // after an m= line describes only that section.
                val r = SdpParser.parseInformation(value)
                if (null != r) {
                    if (null != last) {
                        last.information = r
                    } else {
                        this.information = r
                    }
                    return
                }
            }

            'u' -> {
                val r = SdpParser.parseUri(value)
                if (null != r) {
                    if (null != last) {
                        last.uri = r
                    } else {
                        this.uri = r
                    }
                    return
                }
            }

            'e' -> {

                // Same routing as the other single-valued types: the last accepted e= line per
                // scope wins.
                val r = SdpParser.parseEmail(value)
                if (null != r) {
                    if (null != last) {
                        last.email = r
                    } else {
                        this.email = r
                    }
                    return
                }
            }

            'p' -> {
                val r = SdpParser.parsePhone(value)
                if (null != r) {
                    if (null != last) {
                        last.phone = r
                    } else {
                        this.phone = r
                    }
                    return
                }
            }

            'z' -> {
                // z= lines are kept one per scope. A later accepted z= line in the same scope
                // replaces the stored one rather than adding to it.
                val r = SdpParser.parseTimeZones(value)
                if (null != r) {
                    if (null != last) {
                        last.timeZones = r
                    } else {
                        this.timeZones = r
                    }
                    return
                }
            }

            'r' -> {
                // r= is single-valued here too, so only the last accepted r= line in a scope is
                // kept.
                val r = SdpParser.parseRepeat(value)
                if (null != r) {
                    if (null != last) {
                        last.repeat = r
                    } else {
                        this.repeat = r
                    }
                    return
                }
            }

            't' -> {
                // A t= line that follows an m= line is stored on that section, not on the session
                // timing.
                val r = SdpParser.parseTiming(value)
                if (null != r) {
                    if (null != last) {
                        last.timing = r
                    } else {
                        this.timing = r
                    }
                    return
                }
            }

            'c' -> {
                // A c= line before any m= line sets the session connection. After an m= line, each
                // section keeps its own connection and the session value is left as it was.
                val r = SdpParser.parseConnection(value)
                if (null != r) {
                    if (null != last) {
                        last.connection = r
                    } else {
                        this.connection = r
                    }
                    return
                }
            }
            'b' -> {
                // b= is multi-valued: each accepted line is appended, so b= lines keep their order
                // and duplicates are kept.
                val r = SdpParser.parseBandwidth(value)
                if (null != r) {
                    if (null != last) {
                        last.bandwidths.add(r)
                    } else {
                        this.bandwidths.add(r)
                    }
                    return
                }
            }
            'm' -> {
                // An m= line is the only type that changes scope. It never writes into the current
                // section; it starts a fresh one, which becomes the target for every following
                // line.
                val r = SdpParser.parseMedia(value)
                // If parseMedia returns null, no section is created. Following lines keep going to
                // the previous scope, either the session or the earlier section.
                if (null != r) {
                    val sec = SdpMediaSection()
                    sec.media = r
                    mediaSections.add(sec)
                    return
                }
            }
            'a' -> {
                // a= values go through a fixed chain of parsers, and the first one that returns
                // non-null claims the line. Order therefore decides where a value is stored: a
                // value two parsers could both accept ends up only with the earlier one. Moving a
                // parser up or down the chain can change results for existing input.
                val mediaAttribute = SdpParser.parseMediaAttribute(value)
                if (null != mediaAttribute) {
                    if (null != last) {
                        last.mediaAttributes.add(mediaAttribute)
                    } else {
                        this.mediaAttributes.add(mediaAttribute)
                    }
                    return
                }

                // Reached only when parseMediaAttribute returned null. Accepted values are
                // appended to the scope's group list.
                val group = SdpParser.parseGroup(value)
                if (null != group) {
                    if (null != last) {
                        last.groups.add(group)
                    } else {
                        this.groups.add(group)
                    }
                    return
                }
                // Single-valued: with two accepted direction lines in one scope, the last one
                // wins.
                val direction = SdpParser.parseDirection(value)
                if (null != direction) {
                    if (null != last) {
                        last.direction = direction
                    } else {
                        this.direction = direction
                    }
                    return
                }
                // Tried after parseGroup, so it only sees values that both parseMediaAttribute and
                // parseGroup rejected.
                val groupAttr = SdpParser.parseGroupAttribute(value)
                if (null != groupAttr) {
                    if (null != last) {
                        last.groupAttr = groupAttr
                    } else {
                        this.groupAttr = groupAttr
                    }
                    return
                }
                // Each accepted rtpmap-style value adds one entry, so a section collects one per
                // line between its m= line and the next accepted m= line.
                val rtpMap = SdpParser.parseRtpMap(value)
                if (null != rtpMap) {
                    if (null != last) {
                        last.rtpMaps.add(rtpMap)
                    } else {
                        this.rtpMaps.add(rtpMap)
                    }
                    return
                }
                // Appended like rtpMaps, and tried only after parseRtpMap has returned null.
                val fmtp = SdpParser.parseFmtp(value)
                if (null != fmtp) {
                    if (null != last) {
                        last.fmtps.add(fmtp)
                    } else {
                        this.fmtps.add(fmtp)
                    }
                    return
                }
                // Candidate values accumulate per scope. Those seen before any m= line stay on the
                // session, and each section gets only the ones that follow its own m= line.
                val candidateLine = SdpParser.parseCandidate(value) // candidate
                if (null != candidateLine) {
                    if (null != last) {
                        last.candidateLines.add(candidateLine)
                    } else {
                        this.candidateLines.add(candidateLine)
                    }
                    return
                }
                // Stored as one value per scope, so a later match replaces it. Because this runs
                // before parseRtcpFbList and parseRtcpFeedbackList further down, a value all three
                // could accept is stored here.
                val rtcpFb = SdpParser.parseRtcpFeedback(value)
                if (null != rtcpFb) {
                    if (null != last) {
                        last.rtcpFb = rtcpFb
                    } else {
                        this.rtcpFb = rtcpFb
                    }
                    return
                }
                // Each accepted value is appended, so several lines for the same source are all
                // kept in order.
                val ssrc = SdpParser.parseSsrc(value)
                if (null != ssrc) {
                    if (null != last) {
                        last.ssrcs.add(ssrc)
                    } else {
                        this.ssrcs.add(ssrc)
                    }
                    return
                }
                // Session scope and section scope keep separate credentials. Neither is copied to
                // the other, and each scope keeps its last accepted value.
                val iceUfrag = SdpParser.parseIceUfrag(value)
                if (null != iceUfrag) {
                    if (null != last) {
                        last.iceUfrag = iceUfrag
                    } else {
                        this.iceUfrag = iceUfrag
                    }
                    return
                }
                val icePwd = SdpParser.parseIcePwd(value)
                if (null != icePwd) {
                    if (null != last) {
                        last.icePwd = icePwd
                    } else {
                        this.icePwd = icePwd
                    }
                    return
                }
                // Runs before parseSctpConfig and parseSctpPort, so values it accepts never reach
                // those parsers.
                val sctpMap = SdpParser.parseSctpMap(value)
                if (null != sctpMap) {
                    if (null != last) {
                        last.sctpMap = sctpMap
                    } else {
                        this.sctpMap = sctpMap
                    }
                    return
                }
                val rtcpMux = SdpParser.parseRtcpMux(value)
                if (null != rtcpMux) {
                    if (null != last) {
                        last.rtcpMux = rtcpMux
                    } else {
                        this.rtcpMux = rtcpMux
                    }
                    return
                }
                // Single-valued per scope: a second accepted line in the same scope overwrites the
                // first.
                val fingerprint = SdpParser.parseFingerprint(value)
                if (null != fingerprint) {
                    if (null != last) {
                        last.fingerprint = fingerprint
                    } else {
                        this.fingerprint = fingerprint
                    }
                    return
                }
                // Tried ahead of parseDtlsSetup near the end of the chain, so parseDtlsSetup only
                // sees values this parser rejected.
                val setup = SdpParser.parseSetup(value)
                if (null != setup) {
                    if (null != last) {
                        last.setup = setup
                    } else {
                        this.setup = setup
                    }
                    return
                }
                // Each section keeps the last accepted value for its own scope; a session-scope
                // value is stored separately on this object.
                val mid = SdpParser.parseMid(value)
                if (null != mid) {
                    if (null != last) {
                        last.mid = mid
                    } else {
                        this.mid = mid
                    }
                    return
                }
                val msid = SdpParser.parseMsid(value)
                if (null != msid) {
                    if (null != last) {
                        last.msid = msid
                    } else {
                        this.msid = msid
                    }
                    return
                }
                // Port-type attributes are single-valued, so only the last accepted line per scope
                // remains.
                val rtcpPort = SdpParser.parseRtcpPort(value)
                if (null != rtcpPort) {
                    if (null != last) {
                        last.rtcpPort = rtcpPort
                    } else {
                        this.rtcpPort = rtcpPort
                    }
                    return
                }
                val sctpPort = SdpParser.parseSctpPort(value)
                if (null != sctpPort) {
                    if (null != last) {
                        last.sctpPort = sctpPort
                    } else {
                        this.sctpPort = sctpPort
                    }
                    return
                }
                val maxPtime = SdpParser.parseMaxPtime(value)
                if (null != maxPtime) {
                    if (null != last) {
                        last.maxPtime = maxPtime
                    } else {
                        this.maxPtime = maxPtime
                    }
                    return
                }
                // Every accepted line is appended in order, so a scope can hold several entries
                // side by side.
                val crypto = SdpParser.parseCrypto(value)
                if (null != crypto) {
                    if (null != last) {
                        last.cryptos.add(crypto)
                    } else {
                        this.cryptos.add(crypto)
                    }
                    return
                }
                // Runs after parseDirection earlier in the chain, so it only receives values
                // parseDirection returned null for.
                val recvOnly = SdpParser.parseRecvOnly(value)
                if (null != recvOnly) {
                    if (null != last) {
                        last.recvOnly = recvOnly
                    } else {
                        this.recvOnly = recvOnly
                    }
                    return
                }
                val simulcastStreams = SdpParser.parseSimulcastStreams(value)
                if (null != simulcastStreams) {
                    if (null != last) {
                        last.simulcastStreams = simulcastStreams
                    } else {
                        this.simulcastStreams = simulcastStreams
                    }
                    return
                }

                // A value accepted here is stored as the scope's single extmap. parseRtpExtension
                // further down, which appends to a list, only sees values this parser rejected.
                val extmap = SdpParser.parseExtmap(value)
                if (null != extmap) {
                    if (null != last) {
                        last.extmap = extmap
                    } else {
                        this.extmap = extmap
                    }
                    return
                }

                // Appended per scope and tried after the single-valued candidate parsers,
                // parseCandidate and parseRtcpFeedback among them, have returned null.
                val candidateList = SdpParser.parseCandidateList(value)
                if (null != candidateList) {
                    if (null != last) {
                        last.candidateLists.add(candidateList)
                    } else {
                        this.candidateLists.add(candidateList)
                    }
                    return
                }

                // Tried before both parseSsrcGroups and parseSsrcGroup. Values it accepts go to
                // this list and never reach those two.
                val ssrcGroupListEntry = SdpParser.parseSsrcGroupList(value)
                if (null != ssrcGroupListEntry) {
                    if (null != last) {
                        last.ssrcGroupList.add(ssrcGroupListEntry)
                    } else {
                        this.ssrcGroupList.add(ssrcGroupListEntry)
                    }
                    return
                }
                // Runs before parseIceOptionsLite, so that parser only sees values this one
                // rejected.
                val iceOptions = SdpParser.parseIceOptions(value)
                if (null != iceOptions) {
                    if (null != last) {
                        last.iceOptions = iceOptions
                    } else {
                        this.iceOptions = iceOptions
                    }
                    return
                }
                // Every accepted value is appended, so repeated lines in one scope are all kept.
                val remoteCandidate = SdpParser.parseRemoteCandidates(value)
                if (null != remoteCandidate) {
                    if (null != last) {
                        last.remoteCandidates.add(remoteCandidate)
                    } else {
                        this.remoteCandidates.add(remoteCandidate)
                    }
                    return
                }
                // Single-valued: presence in a scope is recorded by the last accepted line.
                val extmapAllowMixed = SdpParser.parseExtmapAllowMixed(value)
                if (null != extmapAllowMixed) {
                    if (null != last) {
                        last.extmapAllowMixed = extmapAllowMixed
                    } else {
                        this.extmapAllowMixed = extmapAllowMixed
                    }
                    return
                }

                val rtcpOutput = SdpParser.parseRtcpOutput(value)
                if (null != rtcpOutput) {
                    if (null != last) {
                        last.rtcpOutput = rtcpOutput
                    } else {
                        this.rtcpOutput = rtcpOutput
                    }
                    return
                }

                // Stored per scope. A session-level line before any m= line and one inside a
                // section are kept apart.
                val iceLite = SdpParser.parseIceLite(value)
                if (null != iceLite) {
                    if (null != last) {
                        last.iceLite = iceLite
                    } else {
                        this.iceLite = iceLite
                    }
                    return
                }

                val rtcpMuxOnly = SdpParser.parseRtcpMuxOnly(value)
                if (null != rtcpMuxOnly) {
                    if (null != last) {
                        last.rtcpMuxOnly = rtcpMuxOnly
                    } else {
                        this.rtcpMuxOnly = rtcpMuxOnly
                    }
                    return
                }

                // Multi-valued counterpart of rtcpFb: it is reached only when parseRtcpFeedback
                // returned null, and then appends instead of replacing.
                val rtcpFbListEntry = SdpParser.parseRtcpFbList(value)
                if (null != rtcpFbListEntry) {
                    if (null != last) {
                        last.rtcpFbList.add(rtcpFbListEntry)
                    } else {
                        this.rtcpFbList.add(rtcpFbListEntry)
                    }
                    return
                }

                // Appended per scope. It is tried only after parseRtcpMux and parseRtcpMuxOnly
                // have both returned null.
                val rtcpMuxListEntry = SdpParser.parseRtcpMuxList(value)
                if (null != rtcpMuxListEntry) {
                    if (null != last) {
                        last.rtcpMuxes.add(rtcpMuxListEntry)
                    } else {
                        this.rtcpMuxes.add(rtcpMuxListEntry)
                    }
                    return
                }

                // A later match in the same scope replaces the stored value. Comparison uses
                // SdpSimulcast.equals, which looks only at its direction string.
                val simulcast = SdpParser.parseSimulcast(value)
                if (null != simulcast) {
                    if (null != last) {
                        last.simulcast = simulcast
                    } else {
                        this.simulcast = simulcast
                    }
                    return
                }

                val rid = SdpParser.parseRid(value)
                if (null != rid) {
                    if (null != last) {
                        last.rid = rid
                    } else {
                        this.rid = rid
                    }
                    return
                }
                // Single value per scope, used only for values that parseSsrcGroupList returned
                // null for.
                val ssrcGroups = SdpParser.parseSsrcGroups(value)
                if (null != ssrcGroups) {
                    if (null != last) {
                        last.ssrcGroups = ssrcGroups
                    } else {
                        this.ssrcGroups = ssrcGroups
                    }
                    return
                }
                val imageAttr = SdpParser.parseImageAttr(value)
                if (null != imageAttr) {
                    if (null != last) {
                        last.imageAttr = imageAttr
                    } else {
                        this.imageAttr = imageAttr
                    }
                    return
                }
                // Placed after parseCandidate and parseCandidateList, so only values those two
                // rejected can land here.
                val candidates = SdpParser.parseCandidates(value)
                if (null != candidates) {
                    if (null != last) {
                        last.candidates = candidates
                    } else {
                        this.candidates = candidates
                    }
                    return
                }
                // Only values that parseSetup returned null for reach this parser.
                val dtlsSetup = SdpParser.parseDtlsSetup(value)
                if (null != dtlsSetup) {
                    if (null != last) {
                        last.dtlsSetup = dtlsSetup
                    } else {
                        this.dtlsSetup = dtlsSetup
                    }
                    return
                }
                val msidSemantic = SdpParser.parseMsidSemantic(value)
                if (null != msidSemantic) {
                    if (null != last) {
                        last.msidSemantic = msidSemantic
                    } else {
                        this.msidSemantic = msidSemantic
                    }
                    return
                }
                // Tried after parseGroup and parseGroupAttribute, so it only sees values both of
                // those rejected.
                val groupSemantics = SdpParser.parseGroupSemantics(value)
                if (null != groupSemantics) {
                    if (null != last) {
                        last.groupSemantics = groupSemantics
                    } else {
                        this.groupSemantics = groupSemantics
                    }
                    return
                }
                // Appended per scope, receiving only values that parseExtmap returned null for.
                val rtpExtension = SdpParser.parseRtpExtension(value)
                if (null != rtpExtension) {
                    if (null != last) {
                        last.rtpExtensions.add(rtpExtension)
                    } else {
                        this.rtpExtensions.add(rtpExtension)
                    }
                    return
                }

                val iceOptionsLite = SdpParser.parseIceOptionsLite(value)
                if (null != iceOptionsLite) {
                    if (null != last) {
                        last.iceOptionsLite = iceOptionsLite
                    } else {
                        this.iceOptionsLite = iceOptionsLite
                    }
                    return
                }

                val rtcpSsrc = SdpParser.parseRtcpSsrc(value)
                if (null != rtcpSsrc) {
                    if (null != last) {
                        last.rtcpSsrc = rtcpSsrc
                    } else {
                        this.rtcpSsrc = rtcpSsrc
                    }
                    return
                }

                // Reached only when parseRtpMap returned null for the value.
                val rtpMapDefault = SdpParser.parseRtpMapDefault(value)
                if (null != rtpMapDefault) {
                    if (null != last) {
                        last.rtpMapDefault = rtpMapDefault
                    } else {
                        this.rtpMapDefault = rtpMapDefault
                    }
                    return
                }

                // Third feedback parser in the chain, after parseRtcpFeedback and parseRtcpFbList.
                // It keeps one value per scope.
                val rtcpFeedback = SdpParser.parseRtcpFeedbackList(value)
                if (null != rtcpFeedback) {
                    if (null != last) {
                        last.rtcpFeedback = rtcpFeedback
                    } else {
                        this.rtcpFeedback = rtcpFeedback
                    }
                    return
                }

                // Gets only values that parseSctpMap and parseSctpPort both rejected.
                val sctpConfig = SdpParser.parseSctpConfig(value)
                if (null != sctpConfig) {
                    if (null != last) {
                        last.sctpConfig = sctpConfig
                    } else {
                        this.sctpConfig = sctpConfig
                    }
                    return
                }

                // Singular form, tried after parseSsrcGroupList and parseSsrcGroups, so it keeps
                // only values both of those rejected.
                val ssrcGroup = SdpParser.parseSsrcGroup(value)
                if (null != ssrcGroup) {
                    if (null != last) {
                        last.ssrcGroup = ssrcGroup
                    } else {
                        this.ssrcGroup = ssrcGroup
                    }
                    return
                }

                // Two descriptions compare equal on this field only when both the floor id and
                // media stream strings of the stored SdpBfcpFloorId match.
                val floorId = SdpParser.parseBfcpFloorId(value)
                if (null != floorId) {
                    if (null != last) {
                        last.floorId = floorId
                    } else {
                        this.floorId = floorId
                    }
                    return
                }

                // Last resort in the chain. If even this returns null, the a= line is dropped
                // without error, like unparsed lines of other types.
                val unknown = SdpParser.parseUnknownAttribute(value)
                if (unknown != null) {
                    if (null != last) {
                        last.unknownLines.add(unknown)
                    } else {
                        unknownLines.add(unknown)
                    }
                    return
                }
            }
        }
    }

    /**
     * Does not reset state. A second call overwrites single-valued fields, appends to lists, and
     * adds sections after those from the first call; its session-scope lines also go to the last
     * section left by the first call.
     */
    fun parse(sdp: String) {
        // Splits only on the two-character CRLF sequence. Text separated by bare LF stays one
        // line, and its first line's parser receives the embedded newlines. Empty pieces, such as
        // the one after a trailing CRLF, are removed.
        val sdpLines = sdp.split("\r\n").filter { it.isNotEmpty() }
        // Input that is empty or holds only CRLFs leaves no lines and throws here. For example,
        // "\r\n\r\n" splits into three empty strings, all of which are filtered out.
        if (sdpLines.isEmpty()) {
            throw IllegalArgumentException("Invalid empty SDP")
        }
        // Lines are parsed strictly in order because scope depends on the preceding m= lines. If
        // parseLine throws, the loop stops and lines already handled stay stored.
        sdpLines.forEach {
            parseLine(it)
        }
    }

    /**
     * Compares mediaSections first, then every field of this object, stopping at the first
     * mismatch. List fields compare element by element in order, so the same lines in a different
     * order make the two descriptions unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SessionDescription) {
            return mediaSections == other.mediaSections &&
                    version == other.version &&
                    origin == other.origin &&
                    sessionName == other.sessionName &&
                    information == other.information &&
                    uri == other.uri &&
                    email == other.email &&
                    phone == other.phone &&
                    timeZones == other.timeZones &&
                    repeat == other.repeat &&
                    timing == other.timing &&
                    connection == other.connection &&
                    bandwidths == other.bandwidths &&
                    media == other.media &&
                    mediaAttributes == other.mediaAttributes &&
                    groups == other.groups &&
                    direction == other.direction &&
                    groupAttr == other.groupAttr &&
                    rtpMaps == other.rtpMaps &&
                    fmtps == other.fmtps &&
                    candidateLines == other.candidateLines &&
                    rtcpFb == other.rtcpFb &&
                    ssrcs == other.ssrcs &&
                    iceUfrag == other.iceUfrag &&
                    icePwd == other.icePwd &&
                    sctpMap == other.sctpMap &&
                    rtcpMux == other.rtcpMux &&
                    fingerprint == other.fingerprint &&
                    setup == other.setup &&
                    mid == other.mid &&
                    msid == other.msid &&
                    rtcpPort == other.rtcpPort &&
                    sctpPort == other.sctpPort &&
                    maxPtime == other.maxPtime &&
                    cryptos == other.cryptos &&
                    recvOnly == other.recvOnly &&
                    simulcastStreams == other.simulcastStreams &&
                    extmap == other.extmap &&
                    candidateLists == other.candidateLists &&
                    ssrcGroupList == other.ssrcGroupList &&
                    iceOptions == other.iceOptions &&
                    remoteCandidates == other.remoteCandidates &&
                    extmapAllowMixed == other.extmapAllowMixed &&
                    rtcpOutput == other.rtcpOutput &&
                    iceLite == other.iceLite &&
                    rtcpMuxOnly == other.rtcpMuxOnly &&
                    rtcpFbList == other.rtcpFbList &&
                    rtcpMuxes == other.rtcpMuxes &&
                    simulcast == other.simulcast &&
                    rid == other.rid &&
                    ssrcGroups == other.ssrcGroups &&
                    imageAttr == other.imageAttr &&
                    candidates == other.candidates &&
                    dtlsSetup == other.dtlsSetup &&
                    msidSemantic == other.msidSemantic &&
                    groupSemantics == other.groupSemantics &&
                    rtpExtensions == other.rtpExtensions &&
                    iceOptionsLite == other.iceOptionsLite &&
                    rtcpSsrc == other.rtcpSsrc &&
                    rtpMapDefault == other.rtpMapDefault &&
                    rtcpFeedback == other.rtcpFeedback &&
                    sctpConfig == other.sctpConfig &&
                    ssrcGroup == other.ssrcGroup &&
                    floorId == other.floorId &&
                    unknownLines == other.unknownLines
        }
        // Reached for null and for any object that is not a SessionDescription.
        return false
    }

    /**
     * Uses only the sizes of five lists. Equal lists have equal sizes, so equal descriptions
     * always hash alike, while descriptions that differ only in values collide. Example with 2
     * sections, 1 bandwidth and the other three lists empty: 2, then 31*2+1=63, 1953, 60543,
     * 1876833. Calling parse again can change the result, so avoid doing so while the object sits
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = mediaSections.size
        result = 31 * result + bandwidths.size
        result = 31 * result + mediaAttributes.size
        result = 31 * result + rtpMaps.size
        result = 31 * result + candidateLines.size
        return result
    }
}
