/*
 * Records votes and reads polls from Firestore: a vote bumps an option's counter under
 * poll/{pollId}/pollItems and stores the chosen option under user/{uid}/myPoll/{pollId}, and
 * loading joins those two trees so each poll carries its totals and the user's choice. Loading
 * waits on each Firestore query in turn: one for the user's votes, one for the polls, then one per
 * poll for its options.
 */
package com.brabevex.parrotplayer.cloud

import com.brabevex.parrotplayer.recyclerview.model.PollDTO
import com.brabevex.parrotplayer.recyclerview.model.PollEntity
import com.brabevex.parrotplayer.recyclerview.model.PollItemDTO
import com.brabevex.parrotplayer.recyclerview.model.PollItemEntity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import io.reactivex.Single
import java.util.Locale

object PollRepository {

    fun voteForItem(uid: String?, pollId: String, votedItemId: String) {
        uid?.let {
            val firestore = FirebaseFirestore.getInstance()
            val pollItemRef = firestore.collection("poll").document(pollId)
                .collection("pollItems").document(votedItemId)
            val myPollRef = firestore.collection("user").document(it)
                .collection("myPoll")
            val myPollItem = hashMapOf( "votedItemId" to votedItemId )
            // Both writes run in one transaction, so the counter and the user's vote record change
            // together or not at all; a null uid skips voting entirely.
            firestore.runTransaction {
                it.update(pollItemRef, "voteCount", FieldValue.increment(1L))
                it.set(myPollRef.document(pollId), myPollItem)
            }
        }
    }

    /**
     * Polls newest first, with their options (`poll/{id}/pollItems`) in the device's language
     * (Korean, else English), and the option the user voted for (`user/{uid}/myPoll/{pollId}`).
     */
    fun loadPolls(uid: String?): Single<List<PollDTO>> = Single.fromCallable {
        // Tasks.await blocks and is not allowed on the main thread, so this Single must be
        // subscribed on a background scheduler.
        val firestore = FirebaseFirestore.getInstance()
        val korean = Locale.getDefault().language == "ko"
        val myVotes = uid?.let {
            Tasks.await(firestore.collection("user").document(it).collection("myPoll").get())
                .associate { vote -> vote.id to vote.get("votedItemId") }
        }.orEmpty()
        Tasks.await(firestore.collection("poll").orderBy("endDate", Query.Direction.DESCENDING).get()).map { doc ->
            val poll = PollEntity(doc.id, doc.get("description_en") as? String ?: "",
                doc.get("description_ko") as? String ?: "", (doc.get("endDate") as Timestamp).toDate())
            val items = Tasks.await(firestore.collection("poll").document(doc.id).collection("pollItems").get()).map {
                val item = PollItemEntity(it.id, it.get("text_en") as? String ?: "", it.get("text_ko") as? String ?: "",
                    it.get("voteCount") as? Long ?: 0)
                // Example: if myVotes holds p1 -> a, option a of poll p1 is marked as voted, the
                // poll counts as answered, and options with counts 3 and 5 give a total of 8.
                PollItemDTO(item.id, if (korean) item.text_ko else item.text_en, item.voteCount, myVotes[doc.id] == item.id)
            }
            PollDTO(poll.id, if (korean) poll.description_ko else poll.description_en, poll.endDate, items,
                doc.id in myVotes, items.sumOf { it.voteCount })
        }
    }
}
