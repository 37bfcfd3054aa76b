package app.leaves

import b.p.r
import app.domain.model.LeaveRequest

class LeavesListingSource(
    val viewModel: LeavesViewModel
) : r.a_2<LeaveRequest>()
