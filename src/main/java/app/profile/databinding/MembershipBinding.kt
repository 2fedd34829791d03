package app.profile.databinding

// The membership notice the profile tab opens is app.profile.RewardDialogFragment, whose binding is this one.
typealias MembershipBinding = databinding.FragmentRewardBinding
