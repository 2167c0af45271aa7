#!/bin/sh
# Deployment template (Velocity): prepares the directory of server ${serverId} after unpacking (called as "sh deploy.sh yes").
cd "$(dirname "$0")"
mkdir -p classes
echo "server ${serverId} deployed: $1"
